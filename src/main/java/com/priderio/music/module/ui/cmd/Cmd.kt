/*
 * Builds command frames and sends them to a Bluetooth SPP device. Each public sendSpp function
 * picks a hex command code and packs its arguments into a payload byte list. It passes both to
 * sppSend, which frames them with makeData and writes through the one shared BluetoothSPP
 * connection. Most setters then report the chosen value to a tracking call. Every frame is a
 * 9-byte header (flag, port, two command bytes, two length bytes, two sequence bytes and an XOR
 * check byte) followed by the payload.
 */
package com.priderio.music.module.ui.cmd

import com.priderio.music.base.route.trackSetAutoPlay
import com.priderio.music.base.route.trackSetDoubleClick
import com.priderio.music.base.route.trackSetDualDeviceConnection
import com.priderio.music.base.route.trackSetEarReturn
import com.priderio.music.base.route.trackSetEarReturnDepth
import com.priderio.music.base.route.trackSetGameMode
import com.priderio.music.base.route.trackSetHotWord
import com.priderio.music.base.route.trackSetListeningMode
import com.priderio.music.base.route.trackSetMaxSoundLimit
import com.priderio.music.base.route.trackSetMusicMode
import com.priderio.music.base.route.trackSetMusicResources
import com.priderio.music.base.route.trackSetPlayStatus
import com.priderio.music.base.route.trackSetPlayTime
import com.priderio.music.base.route.trackSetSleepMonitoring
import com.priderio.music.base.route.trackSetSpatialAudio
import com.priderio.music.base.route.trackSetTripleClick
import com.priderio.music.base.route.trackSetVocalEnhancement
import com.priderio.music.base.route.trackSetVolume
import com.priderio.music.base.tools.hexToByteArray
import com.priderio.music.base.tools.toByteArray
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.MyApplication
import java.util.concurrent.atomic.AtomicInteger
import kotlin.experimental.xor

/**
 * Shared frame counter read by makeData; it starts at 0, and each built frame takes the next
 * value, whichever command builds it.
 */
private val sequenceAtomic = AtomicInteger()
/**
 * Resolved from MyApplication.bt on the first send rather than when the file loads; every command
 * writes through this one connection.
 */
private val spp: BluetoothSPP by lazy { MyApplication.bt }

/**
 * 音乐播放状态
 */
fun sendSppMusicStatus() {
	sppSend("0038")
}

/**
 * 获取歌曲列表
 */
fun sendSppGetMusicList() {
	sppSend("0039")
}

/**
 * 播放控制
 */
fun sendSppPlayControl(control: Byte, songIndex: Int) {
	log("PlayControl:control-${control.controlName()} index-$songIndex")
	// The payload is the control byte followed by the song index as two bytes, so the frame's
	// length field reads 3 and the whole frame is 12 bytes.
	val indexData = songIndex.toByteArray(2).toMutableList()
	val cmdData = mutableListOf<Byte>()
	cmdData.add(control)
	cmdData.addAll(indexData)
	sppSend("003A", cmdData)
	trackSetPlayStatus(control.controlTrackName())
}

/**
 * 设置均衡方式
 */
fun sendSppSetEQMode(value: Byte) {
	sppSend("003B", value)
	trackSetMusicMode(value.eqModeTrackName())
}

/**
 * 获取均衡方式
 */
fun sendSppGetEQMode() {
	sppSend("003C")
}

/**
 * 删除音乐
 */
fun sendSppDelMusic(index: Int) {
	sppSend("0049", index.toByteArray(2).toList())
	trackSetMusicResources(false)
}

/**
 * 音量控制
 */
fun sendSppVolumeControl(value: Int) {
	// toByte keeps only the low 8 bits of value, so the device gets one byte while tracking
	// receives the full Int.
	sppSend("004C", value.toByte())
	trackSetVolume(value)
}

/**
 * 蓝牙连接
 */
fun sendSppHandshake() {
	sppSend("004D")
}

/**
 * 获取双耳支持能力
 */
fun sendSppGetBinauralInfo() {
	sppSend("004E")
}

/**
 * 获取AI授权及绑定状态
 */
fun sendSppGetAiLicense() {
	sppSend("004F")
}

/**
 * 设置 EQ参数
 */
fun sendSppSetEQParameters(value: Byte) {
	sppSend("0053", value)
}

/**
 * 获取 EQ参数
 */
fun sendSppGetEQParameters() {
	sppSend("0054")
}

/**
 * 设置听声模式
 */
fun sendSppSetListenMode(value: Byte) {
	sppSend("005E", value)
	trackSetListeningMode(value.listenModeTrackName())
}

/**
 * 获取听声模式
 */
fun sendSppGetListenMode() {
	sppSend("005F")
}

/**
 * 设置自动播放
 */
fun sendSppSetAutoplay(value: Byte) {
	sppSend("0062", value)
	trackSetAutoPlay(value.autoPlayTrackName())
}

/**
 * 获取自动播放
 */
fun sendSppGetAutoplay() {
	sppSend("0063")
}

/**
 * 设置双击功能
 */
fun sendSppSetDoubleClick(value: Byte) {
	sppSend("0064", value)
	trackSetDoubleClick(value.clickBinauralTrackName())
}

/**
 * 获取双击功能
 */
fun sendSppGetDoubleClick() {
	sppSend("0065")
}

/**
 * 设置三击功能
 */
fun sendSppSetTripleClick(value: Byte) {
	sppSend("0066", value)
	trackSetTripleClick(value.clickBinauralTrackName())
}

/**
 * 获取三击功能
 */
fun sendSppGetTripleClick() {
	sppSend("0067")
}

/**
 * 设置播放时间
 */
fun sendSppSetPlayTime(value: Int) {
	sppSend("0068", value.toByte())
	// Tracking records the sent value multiplied by 15, so 4 becomes 60; the device receives only
	// the unscaled byte.
	trackSetPlayTime(value * 15)
}

/**
 * 设置预设声效
 */
fun sendSppSetPresetSound(value: Byte) {
	sppSend("0069", value)
}

/**
 * 获取预设声效
 */
fun sendSppGetPresetSound() {
	sppSend("006A")
}

/**
 * 设置娱乐模式
 */
fun sendSppSetEntertainmentMode(value: Byte) {
	sppSend("006B", value)
	trackSetGameMode(value.connectTypeTrackName())
}

/**
 * 获取娱乐模式
 */
fun sendSppGetEntertainmentMode() {
	sppSend("006C")
}

/**
 * 设置睡眠检测
 */
fun sendSppSetSleepDetection(value: Byte) {
	sppSend("006F", value)
	trackSetSleepMonitoring(value.switchTrackName())
}

/**
 * 获取睡眠检测
 */
fun sendSppGetSleepDetection() {
	sppSend("0070")
}

/**
 * 启动帧
 */
fun sendSppStartFrame(songId: Int, songIndex: Int, fileSize: Long, isLeftChannel: Boolean) {
	// The payload is 8 bytes: song id (2), song index (2), file size packed into 3 bytes, and a
	// channel byte of 0 for left or 1 for right.
	val id = songId.toByteArray(2).toMutableList()
	val index = songIndex.toByteArray(2).toMutableList()
	val size = fileSize.toByteArray(3).toMutableList()
	val channel = if (isLeftChannel) {
		0
	} else {
		1
	}
	val cmdData = mutableListOf<Byte>()
	cmdData.addAll(id)
	cmdData.addAll(index)
	cmdData.addAll(size)
	cmdData.add(channel.toByte())
	log("SendStartFrame:id-$songId index-$songIndex siz-$fileSize channel-$channel")
	sppSend("0071", cmdData)
}

/**
 * 传输帧
 */
fun sendSppTransferFrame(packageSize: Int, packageData: ByteArray) {
	// The 2-byte size field comes from packageSize, not from packageData, so callers supply both;
	// the payload is 2 plus packageData.size bytes.
	val size = packageSize.toByteArray(2).toMutableList()
	val cmdData = mutableListOf<Byte>()
	cmdData.addAll(size)
	cmdData.addAll(packageData.toList())
	log("SendTransferFrame:siz-$packageSize package-$packageData")
	sppSend("0072", cmdData)
}

/**
 * 完成帧
 */
fun sendSppCompletionFrame(crc32: Long) {
	// The checksum is sent as a 4-byte payload with no other fields.
	val crc32Arr = crc32.toByteArray(4).toMutableList()
	log("SendCompletionFrame:CRC32-$crc32")
	sppSend("0073", crc32Arr)
}

/**
 * 设置多设备连接
 */
fun sendSppSetDualDeviceConnection(value: Byte) {
	sppSend("0076", value)
	trackSetDualDeviceConnection(value.switchTrackName())
}

/**
 * 获取多设备连接
 */
fun sendSppGetDualDeviceConnection() {
	sppSend("0077")
}

/**
 * 设置热词唤醒
 */
fun sendSppSetHotWord(value: Byte) {
	sppSend("0080", value)
	trackSetHotWord(value.switchTrackName())
}

/**
 * 获取热词唤醒
 */
fun sendSppGetHotWord() {
	sppSend("0081")
}

/**
 * 设置空间音频
 */
fun sendSppSetSpatialAudio(value: Byte) {
	sppSend("0082", value)
	trackSetSpatialAudio(value.switchTrackName())
}

/**
 * 获取空间音频
 */
fun sendSppGetSpatialAudio() {
	sppSend("0083")
}

/**
 * 设置耳返
 */
fun sendSppSetEarReturn(value: Byte) {
	sppSend("0090", value)
	trackSetEarReturn(value.switchTrackName())
}

/**
 * 获取耳返
 */
fun sendSppGetEarReturn() {
	sppSend("0091")
}

/**
 * 设置耳返深度
 */
fun sendSppSetEarReturnDepth(value: Byte) {
	sppSend("0092", value)
	trackSetEarReturnDepth(value.switchTrackName())
}

/**
 * 获取耳返深度
 */
fun sendSppGetEarReturnDepth() {
	sppSend("0093")
}

/**
 * 设置最大音量控制
 */
fun sendSppSetMaxSoundLimit(value: Byte) {
	sppSend("0094", value)
	trackSetMaxSoundLimit(value.switchTrackName())
}

/**
 * 获取最大音量控制限制模式
 */
fun sendSppGetMaxSoundLimit() {
	sppSend("0095")
}

/**
 * 设置人声增强
 */
fun sendSppSetVocalEnhancement(value: Byte) {
	sppSend("0096", value)
	trackSetVocalEnhancement(value.switchTrackName())
}

/**
 * 获取人声增强
 */
fun sendSppGetVocalEnhancement() {
	sppSend("0097")
}

/**
 * 设置自定义功能
 */
fun sendSppSetCustom(type: Byte, value: Byte) {
	// The payload is the type byte followed by the value byte.
	sppSend("0084", listOf(type, value))

	// Only the double-click and triple-click types reach a tracking call; any other type is sent
	// untracked.
	when (type) {
		doubleLeft, doubleRight -> {
			trackSetDoubleClick(value.clickMonauralTrackName())
		}

		tripleLeft, tripleRight -> {
			trackSetTripleClick(value.clickMonauralTrackName())
		}

	}
}

/**
 * 查询自定义功能
 */
fun sendSppGetAllCustom() {
	sppSend("0087")
}

/**
 * 通过蓝牙SPP发送数据到设备
 */
private fun sppSend(cmdType: String, data: Byte) {
	// Wraps a single byte as a one-element payload so setters can pass a Byte directly.
	sppSend(cmdType, listOf(data))
}

/**
 * 通过蓝牙SPP发送数据到设备
 */
private fun sppSend(cmdType: String, data: List<Byte> = emptyList()) {
	// Frames the command and writes it at once; with no data the frame is just the 9-byte header
	// with a length of 0.
	spp.send(makeSendSppData(cmdType, data))
}

/**
 * 创建通过蓝牙SPP发送数据
 */
private fun makeSendSppData(cmdType: String, data: Byte): ByteArray {
	return makeSendSppData(cmdType, listOf(data))
}

/**
 * 创建通过蓝牙SPP发送数据
 */
fun makeSendSppData(cmdType: String, data: List<Byte> = emptyList()): ByteArray {
	// sppSend routes every outgoing frame through here, using flag 17 and port 1.
	return makeData(17, 1, cmdType, data)
}

/**
 * 接收数据头部创建
 */
private fun makeReceiveBleData(cmdType: String, data: List<Byte> = emptyList()): ByteArray {
	return makeData(1, 0, cmdType, data)
}

/**
 * 创建通过蓝牙SPP发送数据
 */
private fun makeData(flag: Byte, port: Byte, cmdType: String, data: List<Byte> = emptyList()): ByteArray {

	// cmd[0] and cmd[1] are read below, so cmdType must decode to at least two bytes, as the
	// four-digit codes above do.
	val cmd = cmdType.hexToByteArray()
	// The length field counts payload bytes only, not the 9 header bytes.
	val len = data.size.toByteArray(2)
	val frameSequence: Int = sequenceAtomic.getAndIncrement()
	// Sequence numbers wrap after 0xFFFF: a counter read of 65535 is sent as is, the next read of
	// 65536 is sent as 0 and resets the counter to 1, so the following frame carries 1.
	val seq = if (frameSequence > 0xFFFF) {
		sequenceAtomic.set(1)
		0.toByteArray(2)
	} else {
		frameSequence.toByteArray(2)
	}

	val header = ByteArray(9)
	// The check byte XORs the eight header bytes before it and covers none of the payload.
	val xorCrc = flag xor port xor cmd[0] xor cmd[1] xor len[0] xor len[1] xor seq[0] xor seq[1]
	header[0] = flag
	header[1] = port
	header[2] = cmd[0]
	header[3] = cmd[1]
	header[4] = len[0]
	header[5] = len[1]
	header[6] = seq[0]
	header[7] = seq[1]
	header[8] = xorCrc

	// Payload bytes are appended unchanged after the header, giving a frame of 9 plus data.size
	// bytes.
	val cmdHeader = header.toMutableList()
	cmdHeader.addAll(data)
	return cmdHeader.toByteArray()
}
