/*
 * Provides elliptic-curve encryption, ECDSA signing, and key import and export over three NIST
 * prime curves. JCA key objects are combined with Bouncy Castle low-level engines for the curve
 * math. Encryption makes a one-off key pair on the recipient's curve and runs ECDH. It stretches
 * the shared x coordinate with KDF2/SHA-256 into an AES-256 key and a 12-byte nonce, then writes
 * header, ciphertext and 16-byte tag; decryption rebuilds the same key from that header. Keys
 * travel as Base64 strings, and imported private keys keep their source bytes in a static weak map
 * so export can hand them back unchanged.
 */
package com.priderio.music.module.ui.activity.ecc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;
import java.util.WeakHashMap;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.crypto.agreement.ECDHBasicAgreement;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.generators.KDF2BytesGenerator;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KDFParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.util.encoders.Base64;

/**
 * ECC椭圆曲线密码学管理器（基于Bouncy Castle库）
 * 使用与iOS端兼容的ECIES加密格式，支持NIST P-256/P-384/P-521
 * 
 * 加密流程：
 * 1. 客户端使用接收方公钥和临时私钥进行ECDH
 * 2. 使用KDF派生256位AES密钥（KDF2 with SHA-256）
 * 3. 使用AES-256-GCM加密数据
 * 
 * 解密流程：
 * 1. 从密文中提取临时公钥
 * 2. 使用接收方私钥和临时公钥进行ECDH
 * 3. 使用KDF派生AES密钥
 * 4. 使用AES-256-GCM解密
 * 
 * 数据格式：
 * [65字节临时公钥][密文][16字节GCM Tag]
 * 
 */
public class ECCCryptoManager {
    
    /**
     * Provider name that the static block checks and registers; it is also the fallback passed to
     * KeyPairGenerator and KeyFactory when the default providers lack EC.
     */
    private static final String PROVIDER = "BC";
    /**
     * These three names are the only curves the class maps to; getCurveName sends any field size
     * other than 384 or 521 to the 256-bit name.
     */
    private static final String CURVE_NAME_256 = "secp256r1";  // P-256曲线
    private static final String CURVE_NAME_384 = "secp384r1";  // P-384曲线
    private static final String CURVE_NAME_521 = "secp521r1";  // P-521曲线
    
    /**
     * 私钥原始格式映射（使用弱引用键）
     * 保存导入私钥时的原始字节，用于导出时原样返回
     */
    private static final Map<ECPrivateKey, byte[]> privateKeyOriginalFormat = new WeakHashMap<>();
    
    // 单例模式
    private static ECCCryptoManager instance;
    
    /**
     * 注册Bouncy Castle Provider（如果尚未注册）
     */
    static {
        // Runs once at class load, so Bouncy Castle is registered before any method asks for EC by
        // provider name; an existing registration under the same name is left in place.
        if (Security.getProvider(PROVIDER) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }
    
    /**
     * Private so instances come only from getInstance; the object holds no fields of its own, and
     * the only shared state is the static key map.
     */
    private ECCCryptoManager() {
    }
    
    /**
     * Lazily creates the single instance; synchronized so two concurrent first calls cannot each
     * build one.
     */
    public static synchronized ECCCryptoManager getInstance() {
        if (instance == null) {
            instance = new ECCCryptoManager();
        }
        return instance;
    }
    
    /**
     * 密钥对数据类
     */
    public static class KeyPair {
        /**
         * Plain holder pairing the two JCA keys; the constructor does not check that they belong
         * together or are non-null.
         */
        private final ECPrivateKey privateKey;
        private final ECPublicKey publicKey;
        
        public KeyPair(ECPrivateKey privateKey, ECPublicKey publicKey) {
            this.privateKey = privateKey;
            this.publicKey = publicKey;
        }
        
        public ECPrivateKey getPrivateKey() {
            return privateKey;
        }
        
        public ECPublicKey getPublicKey() {
            return publicKey;
        }
    }
    
    /**
     * 生成 ECC 密钥对
     * @param keySize 密钥大小（256, 384, 521）
     * @return KeyPair 包含公钥和私钥
     */
    public KeyPair generateKeyPair(int keySize) throws ECCCryptoException {
        try {
            String curveName;
            // The size must equal a curve's field size exactly, so for example 512 is rejected by
            // the default branch.
            switch (keySize) {
                case 256:
                    curveName = CURVE_NAME_256;
                    break;
                case 384:
                    curveName = CURVE_NAME_384;
                    break;
                case 521:
                    curveName = CURVE_NAME_521;
                    break;
                default:
                    throw new ECCCryptoException("不支持的密钥大小: " + keySize);
            }
            
            KeyPairGenerator keyPairGenerator;
            // The default provider list is asked first, and Bouncy Castle is named explicitly only
            // when none of them offers EC.
            try {
                keyPairGenerator = KeyPairGenerator.getInstance("EC");
            } catch (NoSuchAlgorithmException e) {
                // 尝试使用 Bouncy Castle Provider
                keyPairGenerator = KeyPairGenerator.getInstance("EC", PROVIDER);
            }
            
            // A fresh SecureRandom per call supplies the private scalar, while the named-curve
            // spec fixes the domain parameters.
            keyPairGenerator.initialize(new ECGenParameterSpec(curveName), new SecureRandom());
            
            java.security.KeyPair keyPair = keyPairGenerator.generateKeyPair();
            ECPrivateKey privateKey = (ECPrivateKey) keyPair.getPrivate();
            ECPublicKey publicKey = (ECPublicKey) keyPair.getPublic();
            
            return new KeyPair(privateKey, publicKey);
        } catch (Exception e) {
            throw new ECCCryptoException("密钥生成失败", e);
        }
    }
    
    /**
     * 生成 ECC 密钥对（默认使用 P-256）
     */
    public KeyPair generateKeyPair() throws ECCCryptoException {
        return generateKeyPair(256);
    }
    
    /**
     * 使用公钥加密数据（与iOS兼容的ECIES实现）
     * 
     * 基于Bouncy Castle底层组件手动实现：
     * 1. 生成临时密钥对
     * 2. 执行ECDH密钥交换派生共享密钥
     * 3. 使用KDF派生AES密钥（KDF2 with SHA-256）
     * 4. 使用AES-256-GCM加密数据
     * 
     * 输出格式：[65字节临时公钥][密文][16字节GCM Tag]
     * 
     * @param plainData 待加密数据
     * @param publicKey 公钥
     * @return 加密后的数据
     */
    public byte[] encrypt(byte[] plainData, ECPublicKey publicKey) throws ECCCryptoException {
        // Every failure, including ECCCryptoException from nested calls, leaves through the catch
        // at the end as one encryption error with the original as cause.
        try {
            // 1. 生成临时密钥对用于ECDH
            KeyPair tempKeyPair = generateKeyPair(getKeySize(publicKey));
            // A new ephemeral pair is made on every call, sized from the recipient key's field
            // (256, 384 or 521 bits). Its public half can travel in the clear, and both sides
            // still reach the same ECDH secret.
            ECPublicKey tempPublicKey = tempKeyPair.getPublicKey();
            ECPrivateKey tempPrivateKey = tempKeyPair.getPrivateKey();
            
            // 2. 导出临时公钥（0x04 + X + Y，P-256 为65字节）
            ECPoint tempPoint = tempPublicKey.getW();
            // The ephemeral coordinates are written at the recipient curve's width, which fits
            // because the ephemeral key was generated on that same curve.
            BigInteger x = tempPoint.getAffineX();
            BigInteger y = tempPoint.getAffineY();
            // The header is 1 + 2 * coordLength bytes (65 for P-256): the 0x04 marker, then X and Y,
            // each left-padded to exactly coordLength bytes so the receiver can split at fixed offsets.
            int coordLength = (publicKey.getParams().getCurve().getField().getFieldSize() + 7) / 8;
            // For P-521 the field size gives coordLength (521+7)/8 = 66, so this header is 133
            // bytes; P-384 gives 48 and 97.
            byte[] ephemeralPublicKeyBytes = new byte[1 + coordLength + coordLength];
            ephemeralPublicKeyBytes[0] = 0x04;  // 未压缩格式标记
            // toByteArray strips a sign byte or left-pads with zeros so each coordinate fills its
            // slot exactly.
            byte[] xBytes = toByteArray(x, coordLength);
            byte[] yBytes = toByteArray(y, coordLength);
            System.arraycopy(xBytes, 0, ephemeralPublicKeyBytes, 1, coordLength);
            System.arraycopy(yBytes, 0, ephemeralPublicKeyBytes, 1 + coordLength, coordLength);
            
            // 验证公钥格式
            if (ephemeralPublicKeyBytes.length != 1 + 2 * coordLength || ephemeralPublicKeyBytes[0] != 0x04) {
                throw new ECCCryptoException("临时公钥格式错误");
            }
            
            // 3. 执行ECDH密钥交换
            String curveName = getCurveName(publicKey);
            // The curve is chosen by name from the recipient key's field size, so the Bouncy
            // Castle parameters match the JCA key they came from.
            ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec(curveName);
            // The recipient point is rebuilt on the Bouncy Castle curve from its affine
            // coordinates; domain parameters are built afresh for each key object but hold the
            // same values.
            ECPublicKeyParameters publicKeyParams = new ECPublicKeyParameters(
                convertPublicKeyToBC(publicKey, spec),
                new ECDomainParameters(spec.getCurve(), spec.getG(), spec.getN(), spec.getH(), spec.getSeed())
            );
            // Only the ephemeral scalar S is needed. Combined with the recipient's point, it gives
            // the value the recipient gets from its own scalar and the ephemeral point.
            ECPrivateKeyParameters tempPrivateKeyParams = new ECPrivateKeyParameters(
                tempPrivateKey.getS(),
                new ECDomainParameters(spec.getCurve(), spec.getG(), spec.getN(), spec.getH(), spec.getSeed())
            );
            
            ECDHBasicAgreement agreement = new ECDHBasicAgreement();
            agreement.init(tempPrivateKeyParams);
            // calculateAgreement returns the x coordinate of the shared point as a non-negative
            // BigInteger, so its byte form still has to be padded or trimmed to a fixed width.
            BigInteger sharedSecretBigInt = agreement.calculateAgreement(publicKeyParams);
            
            // 转换为字节数组（确保坐标长度）
            byte[] sharedSecret = new byte[coordLength];
            // BigInteger.toByteArray is signed. A secret whose top bit is set comes back one byte
            // longer with a leading 0x00, and a small secret comes back shorter.
            // Both are normalised to coordLength bytes; decrypt repeats the same rule so both sides
            // feed identical bytes to the KDF.
            byte[] secretBytes = sharedSecretBigInt.toByteArray();
            // For a secret longer than coordLength bytes only the low coordLength bytes are kept.
            if (secretBytes.length > coordLength) {
                // 取最后coordLength字节
                System.arraycopy(secretBytes, secretBytes.length - coordLength, sharedSecret, 0, coordLength);
            } else if (secretBytes.length == coordLength) {
                // Example for P-256: a secret with its top bit set gives 33 bytes, 0x00 then 32
                // value bytes, and the first branch keeps the 32 value bytes. A secret below 2^248
                // gives 31 or fewer bytes, and the last branch writes them from offset 1 or later.
                System.arraycopy(secretBytes, 0, sharedSecret, 0, coordLength);
            } else {
                // 补零
                System.arraycopy(secretBytes, 0, sharedSecret, coordLength - secretBytes.length, secretBytes.length);
            }
            
            // 4. 使用KDF派生AES密钥（KDF2 with SHA-256）
            // 使用空字节数组作为KDF info
            byte[] kdfInfo = new byte[0];
            // KDF2 hashes secret, then a 32-bit big-endian counter starting at 1, then info, and
            // concatenates the SHA-256 blocks. 44 bytes take two blocks, the second cut to 12
            // bytes. The info is empty here, which is the first candidate decryptIOSECIES tries.
            KDF2BytesGenerator kdf = new KDF2BytesGenerator(new SHA256Digest());
            kdf.init(new KDFParameters(sharedSecret, kdfInfo));
            
            // 派生44字节（32字节AES密钥 + 12字节IV）
            byte[] derivedKey = new byte[44];
            // Key and nonce both come from the shared secret, so nothing beyond the ephemeral
            // public key needs to be sent; a new ephemeral key yields a new key and nonce pair.
            kdf.generateBytes(derivedKey, 0, 44);
            
            // 提取AES密钥（前32字节）和IV/nonce（后12字节）
            byte[] aesKey = new byte[32];
            byte[] iv = new byte[12];
            // Bytes 0 to 31 become the AES-256 key and bytes 32 to 43 the 96-bit GCM nonce;
            // decryption must split at the same offsets.
            System.arraycopy(derivedKey, 0, aesKey, 0, 32);
            System.arraycopy(derivedKey, 32, iv, 0, 12);
            
            GCMBlockCipher cipher = new GCMBlockCipher(new AESEngine());
            // 128 is the tag length in bits, matching the 16-byte tag split off below. With null
            // associated data, the header bytes are not fed to GCM.
            cipher.init(true, new AEADParameters(new KeyParameter(aesKey), 128, iv, null));
            
            // 加密
            byte[] cipherText = new byte[cipher.getOutputSize(plainData.length)];
            // In encryption mode getOutputSize is plaintext length plus 16. processBytes may hold
            // back a partial block, and doFinal writes the remainder plus the tag, so len ends as
            // the total written.
            int len = cipher.processBytes(plainData, 0, plainData.length, cipherText, 0);
            len += cipher.doFinal(cipherText, len);
            
            // 分离Tag和实际密文（GCM Tag在最后16字节）
            byte[] tag = new byte[16];
            // len - 16 is the ciphertext length, equal to the plaintext length under GCM; for an
            // empty plaintext it is zero and only the tag remains.
            byte[] actualCipherText = new byte[len - 16];
            System.arraycopy(cipherText, len - 16, tag, 0, 16);
            System.arraycopy(cipherText, 0, actualCipherText, 0, len - 16);
            
            // 5. 组装最终数据：[临时公钥][密文][Tag]
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Example for P-256 and a 10-byte plaintext: 65 header bytes, 10 ciphertext bytes and
            // 16 tag bytes give 91 bytes in total.
            outputStream.write(ephemeralPublicKeyBytes);
            outputStream.write(actualCipherText);
            outputStream.write(tag);
            return outputStream.toByteArray();
        } catch (Exception e) {
            throw new ECCCryptoException("加密失败", e);
        }
    }
    
    /**
     * 使用私钥解密数据
     * 支持iOS标准ECIES格式：[65字节临时公钥][密文][16字节GCM tag]
     * 
     * @param encryptedData 加密后的数据
     * @param privateKey 私钥
     * @return 解密后的数据
     */
    public byte[] decrypt(byte[] encryptedData, ECPrivateKey privateKey) throws ECCCryptoException {
        // 检查数据格式
        if (encryptedData.length >= 65 && encryptedData[0] == (byte) 0x04) {
            // iOS 标准 ECIES 格式：使用 BouncyCastle 手动实现，支持指定 KDF info
            return decryptIOSECIES(encryptedData, privateKey);
        } else {
            // 不支持的格式
            throw new ECCCryptoException("不支持此加密格式，请使用iOS ECIES格式");
        }
    }
    
    /**
     * 使用 BouncyCastle 解密 iOS 标准 ECIES 格式
     * 尝试多种 KDF info 组合，提高兼容性
     */
    private byte[] decryptIOSECIES(byte[] encryptedData, ECPrivateKey privateKey) throws ECCCryptoException {
        // Any failure below, including the tag check in the final doFinal, is caught at the end
        // and rethrown with the underlying message appended.
        try {
            // The minimum is the size of an encrypted empty plaintext: the header plus the
            // 16-byte tag (81 bytes for P-256).
            int coordLength = (privateKey.getParams().getCurve().getField().getFieldSize() + 7) / 8;
            // The header length comes from the private key's curve rather than from the data, so
            // input made for another curve is split at the wrong offsets and decryption fails.
            int headerLen = 1 + 2 * coordLength;
            if (encryptedData.length < headerLen + 16) {  // 临时公钥 + 16(tag) 最少
                throw new ECCCryptoException("加密数据太短");
            }
            
            // 确定曲线类型
            String curveName = getCurveName(privateKey);
            // Curve lookup mirrors encrypt: a key of any field size other than 384 or 521 is
            // treated as P-256.
            ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec(curveName);
            
            // 1. 提取临时公钥（0x04 + X + Y）
            byte[] ephemeralPublicKeyBytes = new byte[headerLen];
            System.arraycopy(encryptedData, 0, ephemeralPublicKeyBytes, 0, headerLen);
            
            if (ephemeralPublicKeyBytes[0] != 0x04) {
                throw new ECCCryptoException("无效的临时公钥格式");
            }
            
            // 2. 将临时公钥字节转换为BigInteger坐标
            byte[] xBytes = new byte[coordLength];
            byte[] yBytes = new byte[coordLength];
            System.arraycopy(ephemeralPublicKeyBytes, 1, xBytes, 0, coordLength);
            System.arraycopy(ephemeralPublicKeyBytes, 1 + coordLength, yBytes, 0, coordLength);
            // Signum 1 reads the coordinate bytes as unsigned, so a first byte with its top bit
            // set is not taken as negative.
            BigInteger x = new BigInteger(1, xBytes);
            BigInteger y = new BigInteger(1, yBytes);
            
            // 3. 创建BouncyCastle ECPoint
            org.bouncycastle.math.ec.ECPoint ephemeralPublicPoint = spec.getCurve().createPoint(x, y);
            // The ephemeral point is placed on the recipient's curve from the raw coordinates,
            // using the same domain parameters built for the private key below.
            org.bouncycastle.crypto.params.ECPublicKeyParameters ephemeralPublicKeyParams =
                    new org.bouncycastle.crypto.params.ECPublicKeyParameters(
                        ephemeralPublicPoint,
                        new org.bouncycastle.crypto.params.ECDomainParameters(spec.getCurve(), spec.getG(), spec.getN(), spec.getH(), spec.getSeed())
                    );
            
            // 4. 提取密文和GCM tag
            int cipherTextLen = encryptedData.length - headerLen - 16;  // 总长度 - 公钥 - tag = 密文长度
            // Zero is allowed here and means an encrypted empty plaintext.
            if (cipherTextLen < 0) {
                throw new ECCCryptoException("无效的加密数据格式");
            }
            byte[] cipherText = new byte[cipherTextLen];
            byte[] tag = new byte[16];
            // The ciphertext sits between header and tag, and the tag is always read from the last
            // 16 bytes of the input.
            System.arraycopy(encryptedData, headerLen, cipherText, 0, cipherTextLen);
            System.arraycopy(encryptedData, encryptedData.length - 16, tag, 0, 16);
            
            // 5. 执行ECDH密钥交换
            org.bouncycastle.crypto.params.ECPrivateKeyParameters privateKeyParams = new org.bouncycastle.crypto.params.ECPrivateKeyParameters(
                privateKey.getS(),
                new org.bouncycastle.crypto.params.ECDomainParameters(spec.getCurve(), spec.getG(), spec.getN(), spec.getH(), spec.getSeed())
            );
            
            org.bouncycastle.crypto.agreement.ECDHBasicAgreement agreement = new org.bouncycastle.crypto.agreement.ECDHBasicAgreement();
            agreement.init(privateKeyParams);
            // Same agreement as in encrypt, from the other side: recipient scalar times ephemeral
            // point gives the x coordinate the sender derived.
            BigInteger sharedSecretBigInt = agreement.calculateAgreement(ephemeralPublicKeyParams);
            
            // 转换为字节数组（确保坐标长度）
            byte[] sharedSecret = new byte[coordLength];
            // Normalised to coordLength bytes by the same three cases as encrypt; the two must
            // stay identical or the KDF inputs differ and every tag check fails.
            byte[] secretBytes = sharedSecretBigInt.toByteArray();
            if (secretBytes.length > coordLength) {
                System.arraycopy(secretBytes, secretBytes.length - coordLength, sharedSecret, 0, coordLength);
            } else if (secretBytes.length == coordLength) {
                System.arraycopy(secretBytes, 0, sharedSecret, 0, coordLength);
            } else {
                System.arraycopy(secretBytes, 0, sharedSecret, coordLength - secretBytes.length, secretBytes.length);
            }
            
            // 6. 尝试多种 KDF info 组合：
            // a) 空字节数组
            // b) 临时公钥数据
            byte[][] kdfInfos = new byte[][] {
                new byte[0],                                    // 空 info
                ephemeralPublicKeyBytes,                        // 临时公钥
            };
            
            // Candidates are tried in order: the empty info that encrypt uses, then the header as
            // info. aesKey and iv stay null unless a candidate authenticates.
            byte[] aesKey = null;
            byte[] iv = null;
            
            // Each attempt derives 44 bytes exactly as encrypt does and runs a full GCM decryption
            // as a probe. A wrong key makes doFinal throw on the tag check, which sends control to
            // the catch and on to the next candidate.
            for (byte[] info : kdfInfos) {
                try {
                    KDF2BytesGenerator kdf = new KDF2BytesGenerator(new SHA256Digest());
                    kdf.init(new KDFParameters(sharedSecret, info));
                    byte[] derivedKey = new byte[44];
                    kdf.generateBytes(derivedKey, 0, 44);
                    
                    aesKey = new byte[32];
                    iv = new byte[12];
                    System.arraycopy(derivedKey, 0, aesKey, 0, 32);
                    System.arraycopy(derivedKey, 32, iv, 0, 12);
                    
                    // 试解密全部数据来验证密钥是否正确
                    // 如果解密失败，继续尝试下一个 info
                    GCMBlockCipher testCipher = new GCMBlockCipher(new AESEngine());
                    testCipher.init(false, new AEADParameters(new KeyParameter(aesKey), 128, iv, null));
                    
                    byte[] testCipherWithTag = new byte[cipherTextLen + 16];
                    System.arraycopy(cipherText, 0, testCipherWithTag, 0, cipherTextLen);
                    System.arraycopy(tag, 0, testCipherWithTag, cipherTextLen, 16);
                    
                    byte[] testResult = new byte[testCipher.getOutputSize(cipherTextLen + 16)];
                    int testLen = testCipher.processBytes(testCipherWithTag, 0, cipherTextLen + 16, testResult, 0);
                    // Reaching the break means the tag verified, so the loop stops holding this
                    // candidate's key and nonce; the probe's plaintext is discarded and decrypted
                    // again below.
                    testLen += testCipher.doFinal(testResult, testLen);
                    
                    // 如果解密成功，使用这个 info
                    break;
                } catch (Exception e) {
                    // 继续尝试下一个 info
                    aesKey = null;
                    // Clearing both values marks the candidate as failed, so the check after the
                    // loop sees no key when every candidate fails.
                    iv = null;
                    continue;
                }
            }
            
            // When no candidate authenticates, a third scheme is used without a probe. The key is
            // 32 bytes of KDF2 with empty info, equal to the first candidate's key since KDF2
            // output is a prefix. The nonce is the first 12 bytes of SHA-256 over the header. If
            // this also fails, the doFinal below throws.
            if (aesKey == null || iv == null) {
                // 如果未能派生出密钥，使用空 info 派生密钥，IV 取临时公钥的 SHA-256 前12字节
                KDF2BytesGenerator kdf = new KDF2BytesGenerator(new SHA256Digest());
                kdf.init(new KDFParameters(sharedSecret, new byte[0]));
                aesKey = new byte[32];
                kdf.generateBytes(aesKey, 0, 32);
                
                byte[] sha256Hash = MessageDigest.getInstance("SHA-256").digest(ephemeralPublicKeyBytes);
                iv = new byte[12];
                System.arraycopy(sha256Hash, 0, iv, 0, 12);
            }
            
            // 7. 使用 AES-GCM 解密
            GCMBlockCipher cipher = new GCMBlockCipher(new AESEngine());
            // The final pass reuses whichever key and nonce were chosen; with the tag as the last
            // 16 input bytes, doFinal verifies it before the plaintext is returned.
            cipher.init(false, new AEADParameters(new KeyParameter(aesKey), 128, iv, null));
            
            byte[] cipherWithTag = new byte[cipherTextLen + 16];
            System.arraycopy(cipherText, 0, cipherWithTag, 0, cipherTextLen);
            System.arraycopy(tag, 0, cipherWithTag, cipherTextLen, 16);
            
            // In decryption mode getOutputSize is the input length minus the 16-byte tag, so the
            // buffer is sized for cipherTextLen bytes.
            byte[] plainText = new byte[cipher.getOutputSize(cipherTextLen + 16)];
            int len = cipher.processBytes(cipherWithTag, 0, cipherTextLen + 16, plainText, 0);
            len += cipher.doFinal(plainText, len);
            
            // 截取实际输出长度
            if (len < plainText.length) {
                byte[] result = new byte[len];
                System.arraycopy(plainText, 0, result, 0, len);
                return result;
            }
            
            return plainText;
        } catch (Exception e) {
            throw new ECCCryptoException("iOS ECIES解密失败: " + e.getMessage(), e);
        }
    }
    
    
    /**
     * 加密数据并返回Base64编码字符串
     */
    public String encrypt(String plainData, ECPublicKey publicKey) throws ECCCryptoException {
        // Text is encoded as UTF-8 before encryption and the binary result as standard Base64; the
        // string decrypt undoes these in reverse order. Errors from the byte-level call are
        // wrapped a second time.
        try {
            byte[] dataBytes = plainData.getBytes("UTF-8");
            byte[] encryptedData = encrypt(dataBytes, publicKey);
            return Base64.toBase64String(encryptedData);
        } catch (Exception e) {
            throw new ECCCryptoException("加密失败", e);
        }
    }
    
    /**
     * 解密Base64编码字符串
     */
    public String decrypt(String encryptedData, ECPrivateKey privateKey) throws ECCCryptoException {
        try {
            // Bad Base64, a short or unrecognised payload and a failed tag check all surface as
            // this one decryption exception, with the cause chain showing which.
            byte[] encryptedBytes = Base64.decode(encryptedData);
            byte[] decryptedBytes = decrypt(encryptedBytes, privateKey);
            return new String(decryptedBytes, "UTF-8");
        } catch (Exception e) {
            throw new ECCCryptoException("解密失败", e);
        }
    }
    
    /**
     * 使用私钥对数据进行签名
     * 
     * @param plainData 待签名数据
     * @param privateKey 私钥
     * @return 签名数据（Base64编码前的原始字节）
     * @throws ECCCryptoException 签名异常
     */
    public byte[] sign(byte[] plainData, ECPrivateKey privateKey) throws ECCCryptoException {
        // Signs the SHA-256 digest of the data with ECDSA on the key's curve; P-384 and P-521 keys
        // also sign this 32-byte digest.
        try {
            // 计算SHA-256哈希
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(plainData);
            
            // 使用Bouncy Castle ECDSA进行签名
            String curveName = getCurveName(privateKey);
            ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec(curveName);
            
            org.bouncycastle.crypto.params.ECPrivateKeyParameters privateKeyParams = 
                new org.bouncycastle.crypto.params.ECPrivateKeyParameters(
                    privateKey.getS(),
                    new org.bouncycastle.crypto.params.ECDomainParameters(
                        spec.getCurve(), 
                        spec.getG(), 
                        spec.getN(), 
                        spec.getH(), 
                        spec.getSeed()
                    )
                );
            
            // The default ECDSASigner picks a random nonce per signature, so signing the same data
            // twice gives different but equally valid signatures.
            org.bouncycastle.crypto.signers.ECDSASigner signer = new org.bouncycastle.crypto.signers.ECDSASigner();
            signer.init(true, privateKeyParams);
            
            // r is at index 0 and s at index 1, the order encodeDERSignature writes them in.
            BigInteger[] signature = signer.generateSignature(hash);
            
            // 编码为DER格式
            return encodeDERSignature(signature[0], signature[1]);
        } catch (Exception e) {
            throw new ECCCryptoException("签名失败", e);
        }
    }
    
    /**
     * 使用公钥验证签名
     * 
     * @param plainData 原始数据
     * @param signature 签名数据（DER格式字节）
     * @param publicKey 公钥
     * @return 验证结果（true表示验证通过）
     * @throws ECCCryptoException 验证异常
     */
    public boolean verify(byte[] plainData, byte[] signature, ECPublicKey publicKey) throws ECCCryptoException {
        // Returns false only for a well-formed DER signature that does not match. Malformed DER,
        // an unexpected ASN.1 type or a failed point conversion throw instead and arrive as the
        // wrapped verification exception.
        try {
            // 计算SHA-256哈希
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The digest must be built as in sign, SHA-256 over the same bytes, or valid
            // signatures fail.
            byte[] hash = digest.digest(plainData);
            
            // 解码DER签名
            BigInteger[] sigComponents = decodeDERSignature(signature);
            
            // 使用Bouncy Castle ECDSA验证
            String curveName = getCurveName(publicKey);
            ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec(curveName);
            
            // The point is placed on the curve chosen from the key's field size, so the key and
            // those curve parameters must agree.
            org.bouncycastle.math.ec.ECPoint pubKeyPoint = convertPublicKeyToBC(publicKey, spec);
            org.bouncycastle.crypto.params.ECPublicKeyParameters publicKeyParams = 
                new org.bouncycastle.crypto.params.ECPublicKeyParameters(
                    pubKeyPoint,
                    new org.bouncycastle.crypto.params.ECDomainParameters(
                        spec.getCurve(), 
                        spec.getG(), 
                        spec.getN(), 
                        spec.getH(), 
                        spec.getSeed()
                    )
                );
            
            org.bouncycastle.crypto.signers.ECDSASigner signer = new org.bouncycastle.crypto.signers.ECDSASigner();
            signer.init(false, publicKeyParams);
            
            return signer.verifySignature(hash, sigComponents[0], sigComponents[1]);
        } catch (Exception e) {
            throw new ECCCryptoException("验证失败", e);
        }
    }
    
    /**
     * 使用私钥对数据进行签名，返回Base64编码字符串
     */
    public String sign(String plainData, ECPrivateKey privateKey) throws ECCCryptoException {
        try {
            // The UTF-8 bytes of the text are signed and the DER signature is Base64-encoded; the
            // string verify must receive the same text to rebuild identical bytes.
            byte[] dataBytes = plainData.getBytes("UTF-8");
            byte[] signatureBytes = sign(dataBytes, privateKey);
            return Base64.toBase64String(signatureBytes);
        } catch (Exception e) {
            throw new ECCCryptoException("签名失败", e);
        }
    }
    
    /**
     * 使用公钥验证Base64编码的签名
     */
    public boolean verify(String plainData, String signatureBase64, ECPublicKey publicKey) throws ECCCryptoException {
        try {
            byte[] dataBytes = plainData.getBytes("UTF-8");
            // A signature string that is not valid Base64 throws in decode and is reported as a
            // verification exception rather than as false.
            byte[] signatureBytes = Base64.decode(signatureBase64);
            return verify(dataBytes, signatureBytes, publicKey);
        } catch (Exception e) {
            throw new ECCCryptoException("验证失败", e);
        }
    }
    
    /**
     * 导出公钥为 Base64 编码字符串（Raw格式：0x04 + x + y）
     * @param publicKey 公钥
     * @return Base64 编码的公钥字符串
     */
    public String exportPublicKeyBase64(ECPublicKey publicKey) throws ECCCryptoException {
        try {
            // Produces the same 0x04, X, Y layout that encrypt writes as its header and
            // importPublicKey reads back.
            ECPoint point = publicKey.getW();
            BigInteger x = point.getAffineX();
            BigInteger y = point.getAffineY();
            
            // 根据曲线确定坐标长度
            int coordLength = (publicKey.getParams().getCurve().getField().getFieldSize() + 7) / 8;
            
            // 转换为字节数组（固定长度）
            byte[] xBytes = toByteArray(x, coordLength);
            // Example for P-256: 1 + 32 + 32 = 65 bytes, which Base64 turns into 88 characters;
            // P-384 gives 97 bytes and P-521 gives 133.
            byte[] yBytes = toByteArray(y, coordLength);
            
            // 组合：0x04 + x + y
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            outputStream.write(0x04);
            outputStream.write(xBytes);
            outputStream.write(yBytes);
            
            return Base64.toBase64String(outputStream.toByteArray());
        } catch (Exception e) {
            throw new ECCCryptoException("公钥导出失败", e);
        }
    }
    
    /**
     * 导出私钥为 Base64 编码字符串
     * 优先导出导入时保存的原始字节，其次使用密钥自身的编码，最后使用原始私钥标量
     * @param privateKey 私钥
     * @return Base64 编码的私钥字符串
     */
    public String exportPrivateKeyBase64(ECPrivateKey privateKey) throws ECCCryptoException {
        try {
            // 优先使用保存的原始格式（如果私钥是从外部导入的）
            byte[] origDer = privateKeyOriginalFormat.get(privateKey);
            // The weak map is consulted first, so a key from importPrivateKey exports as exactly
            // the bytes that were imported, whatever their format; lookup uses the key's equals
            // and hashCode.
            if (origDer != null) {
                return Base64.toBase64String(origDer);
            }
            
            // 尝试获取密钥自身的编码
            try {
                // Keys from generateKeyPair usually have a provider encoding, typically PKCS#8
                // DER, which importPrivateKey tries first.
                byte[] originalEncoded = privateKey.getEncoded();
                if (originalEncoded != null && originalEncoded.length > 0) {
                    return Base64.toBase64String(originalEncoded);
                }
            } catch (Exception e) {
                // 如果获取编码失败，继续使用原始私钥标量
            }
            
            // 如果编码不可用，导出固定长度的原始私钥标量
            byte[] privateBytes = toByteArray(privateKey.getS(), 
                (privateKey.getParams().getCurve().getField().getFieldSize() + 7) / 8);
            // Last resort: the bare scalar left-padded to the coordinate width, such as 32 bytes
            // for P-256, which importPrivateKey accepts by its length.
            return Base64.toBase64String(privateBytes);
        } catch (Exception e) {
            throw new ECCCryptoException("私钥导出失败", e);
        }
    }
    
    /**
     * 从 Base64 字符串导入公钥
     * @param base64PublicKey Base64 编码的公钥（Raw格式）
     * @return 公钥对象
     */
    public ECPublicKey importPublicKey(String base64PublicKey) throws ECCCryptoException {
        try {
            // Base64 errors and each rejection below end in the generic import exception, because
            // the ECCCryptoException thrown inside the try is wrapped too.
            byte[] pubBytes = Base64.decode(base64PublicKey);
            
            // 检查格式：应该是 0x04 + x + y，至少65字节
            if (pubBytes.length < 65 || pubBytes[0] != 0x04) {
                throw new ECCCryptoException("无效的公钥格式");
            }
            
            // 提取 x 和 y 坐标
            int coordLength = (pubBytes.length - 1) / 2;
            // The coordinate width comes from the length: 65 bytes give 32 (P-256), 97 give 48
            // (P-384) and 133 give 66 (P-521). Any other width is rejected below.
            byte[] xBytes = new byte[coordLength];
            byte[] yBytes = new byte[coordLength];
            System.arraycopy(pubBytes, 1, xBytes, 0, coordLength);
            System.arraycopy(pubBytes, 1 + coordLength, yBytes, 0, coordLength);
            
            // Coordinates are read as unsigned big-endian integers.
            BigInteger x = new BigInteger(1, xBytes);
            BigInteger y = new BigInteger(1, yBytes);
            
            // 根据密钥大小确定曲线
            String curveName;
            if (coordLength == 32) {
                curveName = CURVE_NAME_256;
            } else if (coordLength == 48) {
                curveName = CURVE_NAME_384;
            } else if (coordLength == 66) {
                curveName = CURVE_NAME_521;
            } else {
                throw new ECCCryptoException("不支持的密钥大小: " + (coordLength * 8));
            }
            
            ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec(curveName);
            
            // 创建曲线上的点
            org.bouncycastle.math.ec.ECPoint point = spec.getCurve().createPoint(x, y);
            
            // 转换为 Java EC 公钥
            ECPoint javaPoint = new ECPoint(
                point.getAffineXCoord().toBigInteger(),
                point.getAffineYCoord().toBigInteger()
            );
            
            // The point passes through Bouncy Castle and back so its coordinates come out as plain
            // BigIntegers; the JCA parameter spec is built from the same named curve.
            java.security.spec.ECParameterSpec ecSpec = convertToStandardECParameterSpec(spec);
            
            java.security.spec.ECPublicKeySpec keySpec = new java.security.spec.ECPublicKeySpec(javaPoint, ecSpec);
            KeyFactory keyFactory = getKeyFactory();
            // The resulting key carries the JCA parameters built above, which getKeySize and
            // getCurveName read later.
            return (ECPublicKey) keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            throw new ECCCryptoException("公钥导入失败", e);
        }
    }
    
    /**
     * 从 Base64 字符串导入私钥
     * 支持的格式：
     * 1. PKCS#8 DER 格式（优先）
     * 2. Raw private scalar（32/48/66字节，对应 P-256/P-384/P-521）
     * 3. 其他长度：尝试取最后32字节，或第65字节起的32字节，作为 P-256 私钥
     * 4. ASN1 Octet String：取最后32字节作为 P-256 私钥
     * @param base64PrivateKey Base64 编码的私钥
     * @return 私钥对象
     */
    public ECPrivateKey importPrivateKey(String base64PrivateKey) throws ECCCryptoException {
        try {
            // Formats are tried in a fixed order and the first that parses wins: PKCS#8, a raw
            // scalar by exact length, the last 32 bytes, bytes 65 to 96, then an ASN.1 OCTET
            // STRING. Each success stores the copy of the decoded bytes in the weak map against
            // the new key.
            byte[] privateKeyBytes = Base64.decode(base64PrivateKey);
            // 保存原始字节数据，用于后续导出
            byte[] originalBytes = new byte[privateKeyBytes.length];
            System.arraycopy(privateKeyBytes, 0, originalBytes, 0, privateKeyBytes.length);
            
            // 优先尝试 PKCS#8 DER 格式
            try {
                // Any exception in the PKCS#8 attempt is swallowed so the raw formats get their
                // turn; a parsed key that is not EC also falls through.
                KeyFactory keyFactory1 = getKeyFactory();
                PKCS8EncodedKeySpec pkcs8Spec = new PKCS8EncodedKeySpec(privateKeyBytes);
                java.security.PrivateKey parsedKey = keyFactory1.generatePrivate(pkcs8Spec);
                if (parsedKey instanceof ECPrivateKey) {
                    ECPrivateKey ecKey = (ECPrivateKey) parsedKey;
                    // 保存原始格式
                    privateKeyOriginalFormat.put(ecKey, originalBytes);
                    return ecKey;
                }
            } catch (Exception e1) {
                // 如果不是 PKCS#8 格式，继续尝试其他格式
            }
            
            // 尝试 Raw private scalar 格式
            int expectedLen = privateKeyBytes.length;
            // A length of exactly 32, 48 or 66 selects P-256, P-384 or P-521 and reads the bytes
            // as an unsigned scalar. These branches have no try of their own, so a failure here
            // ends the import with the generic exception.
            if (expectedLen == 32) {  // P-256 raw private scalar
                BigInteger s = new BigInteger(1, privateKeyBytes);
                java.security.spec.ECParameterSpec ecSpec = convertToStandardECParameterSpec(ECNamedCurveTable.getParameterSpec(CURVE_NAME_256));
                java.security.spec.ECPrivateKeySpec keySpec = new java.security.spec.ECPrivateKeySpec(s, ecSpec);
                KeyFactory keyFactory = getKeyFactory();
                ECPrivateKey reconstructedKey = (ECPrivateKey) keyFactory.generatePrivate(keySpec);
                // 保存原始格式（用于后续导出）
                privateKeyOriginalFormat.put(reconstructedKey, originalBytes);
                return reconstructedKey;
            } else if (expectedLen == 48) {  // P-384
                BigInteger s = new BigInteger(1, privateKeyBytes);
                java.security.spec.ECParameterSpec ecSpec = convertToStandardECParameterSpec(ECNamedCurveTable.getParameterSpec(CURVE_NAME_384));
                java.security.spec.ECPrivateKeySpec keySpec = new java.security.spec.ECPrivateKeySpec(s, ecSpec);
                KeyFactory keyFactory = getKeyFactory();
                ECPrivateKey reconstructedKey = (ECPrivateKey) keyFactory.generatePrivate(keySpec);
                privateKeyOriginalFormat.put(reconstructedKey, originalBytes);
                return reconstructedKey;
            } else if (expectedLen == 66) {  // P-521
                BigInteger s = new BigInteger(1, privateKeyBytes);
                java.security.spec.ECParameterSpec ecSpec = convertToStandardECParameterSpec(ECNamedCurveTable.getParameterSpec(CURVE_NAME_521));
                java.security.spec.ECPrivateKeySpec keySpec = new java.security.spec.ECPrivateKeySpec(s, ecSpec);
                KeyFactory keyFactory = getKeyFactory();
                ECPrivateKey reconstructedKey = (ECPrivateKey) keyFactory.generatePrivate(keySpec);
                privateKeyOriginalFormat.put(reconstructedKey, originalBytes);
                return reconstructedKey;
            }
            
            // 如果长度不匹配，尝试其他方法
            // 尝试从带前缀的数据中提取（跳过前面的字节）
            if (expectedLen >= 32) {
                // 尝试读取最后32字节作为 P-256 私钥
                try {
                    // Any other length of at least 32 is first read as a P-256 scalar from its
                    // final 32 bytes; a 40-byte input, for example, uses bytes 8 to 39.
                    byte[] rawKey = new byte[32];
                    System.arraycopy(privateKeyBytes, privateKeyBytes.length - 32, rawKey, 0, 32);
                    BigInteger s = new BigInteger(1, rawKey);
                    java.security.spec.ECParameterSpec ecSpec = convertToStandardECParameterSpec(ECNamedCurveTable.getParameterSpec(CURVE_NAME_256));
                    java.security.spec.ECPrivateKeySpec keySpec = new java.security.spec.ECPrivateKeySpec(s, ecSpec);
                    KeyFactory keyFactory = getKeyFactory();
                    ECPrivateKey reconstructedKey = (ECPrivateKey) keyFactory.generatePrivate(keySpec);
                    privateKeyOriginalFormat.put(reconstructedKey, originalBytes);
                    return reconstructedKey;
                } catch (Exception e) {
                    // 继续尝试其他方法
                }
                
                // 如果数据至少65字节，跳过前65字节，读取后面的32字节
                if (expectedLen >= 65) {
                    try {
                        // Reached only if the previous attempt threw. It reads 32 bytes from
                        // offset 65, so input shorter than 97 bytes makes arraycopy throw and this
                        // attempt is skipped.
                        byte[] rawKey = new byte[32];
                        System.arraycopy(privateKeyBytes, 65, rawKey, 0, 32);
                        BigInteger s = new BigInteger(1, rawKey);
                        java.security.spec.ECParameterSpec ecSpec = convertToStandardECParameterSpec(ECNamedCurveTable.getParameterSpec(CURVE_NAME_256));
                        java.security.spec.ECPrivateKeySpec keySpec = new java.security.spec.ECPrivateKeySpec(s, ecSpec);
                        KeyFactory keyFactory = getKeyFactory();
                        ECPrivateKey reconstructedKey = (ECPrivateKey) keyFactory.generatePrivate(keySpec);
                        privateKeyOriginalFormat.put(reconstructedKey, originalBytes);
                        return reconstructedKey;
                    } catch (Exception e) {
                        // 继续尝试其他方法
                    }
                }
            }
            
            // 尝试作为 ASN1 Octet String
            try {
                // Inputs under 32 bytes that matched no exact length come straight here. An OCTET
                // STRING of at least 32 bytes yields a P-256 scalar from its last 32 bytes.
                ASN1InputStream asn1In = new ASN1InputStream(new ByteArrayInputStream(privateKeyBytes));
                ASN1Primitive asn1Obj = asn1In.readObject();
                if (asn1Obj instanceof org.bouncycastle.asn1.ASN1OctetString) {
                    byte[] keyBytes = ((org.bouncycastle.asn1.ASN1OctetString) asn1Obj).getOctets();
                    // 确保取最后32字节（P-256）
                    if (keyBytes.length >= 32) {
                        byte[] rawKey = new byte[32];
                        System.arraycopy(keyBytes, keyBytes.length - 32, rawKey, 0, 32);
                        BigInteger s = new BigInteger(1, rawKey);
                        java.security.spec.ECParameterSpec ecSpec = convertToStandardECParameterSpec(ECNamedCurveTable.getParameterSpec(CURVE_NAME_256));
                        java.security.spec.ECPrivateKeySpec keySpec = new java.security.spec.ECPrivateKeySpec(s, ecSpec);
                        KeyFactory keyFactory = getKeyFactory();
                        ECPrivateKey reconstructedKey = (ECPrivateKey) keyFactory.generatePrivate(keySpec);
                        privateKeyOriginalFormat.put(reconstructedKey, originalBytes);
                        return reconstructedKey;
                    }
                }
            } catch (Exception e2) {
                // 忽略
            }
            
            // Reached when no attempt returned; the message carries the decoded length.
            throw new ECCCryptoException("不支持的密钥格式，长度: " + expectedLen);
        } catch (ECCCryptoException e) {
            // Rethrown unchanged so the specific messages above are not rewrapped as a generic
            // import failure.
            throw e;
        } catch (Exception e) {
            throw new ECCCryptoException("私钥导入失败", e);
        }
    }
    
    /**
     * 获取 KeyFactory
     */
    private KeyFactory getKeyFactory() throws NoSuchAlgorithmException, NoSuchProviderException {
        try {
            // Default providers are tried first and Bouncy Castle by name second; if that provider
            // is missing too, the error is a NoSuchAlgorithmException with the first failure as
            // cause.
            return KeyFactory.getInstance("EC");
        } catch (NoSuchAlgorithmException e) {
            try {
                return KeyFactory.getInstance("EC", PROVIDER);
            } catch (NoSuchProviderException ex) {
                throw new NoSuchAlgorithmException("EC算法不可用", e);
            }
        }
    }
    
    /**
     * 将Bouncy Castle的ECNamedCurveParameterSpec转换为标准的ECParameterSpec
     */
    private java.security.spec.ECParameterSpec convertToStandardECParameterSpec(
            ECNamedCurveParameterSpec bcSpec) {
        // 将BC的G (org.bouncycastle.math.ec.ECPoint) 转换为 java.security.spec.ECPoint
        org.bouncycastle.math.ec.ECPoint bcG = bcSpec.getG();
        // The generator crosses over by its affine coordinates; the curve seed is not carried into
        // the JCA spec.
        ECPoint javaG = new ECPoint(
            bcG.getAffineXCoord().toBigInteger(),
            bcG.getAffineYCoord().toBigInteger()
        );
        
        // Builds a prime-field curve from the field characteristic and the a and b coefficients;
        // the cofactor, 1 for all three curves here, is passed as an int.
        return new java.security.spec.ECParameterSpec(
            new EllipticCurve(
                new ECFieldFp(bcSpec.getCurve().getField().getCharacteristic()),
                bcSpec.getCurve().getA().toBigInteger(),
                bcSpec.getCurve().getB().toBigInteger()
            ),
            javaG,
            bcSpec.getN(),
            bcSpec.getH().intValue()
        );
    }
    
    /**
     * 获取密钥大小（位）
     */
    public int getKeySize(java.security.Key key) {
        // Returns the field size in bits, e.g. 256, 384 or 521, which generateKeyPair and
        // getCurveName use to select a curve; any other key type gives 0.
        if (key instanceof ECPublicKey) {
            return ((ECPublicKey) key).getParams().getCurve().getField().getFieldSize();
        } else if (key instanceof ECPrivateKey) {
            return ((ECPrivateKey) key).getParams().getCurve().getField().getFieldSize();
        }
        return 0;
    }
    
    /**
     * 检查密钥是否为公钥
     */
    public boolean isPublicKey(java.security.Key key) {
        return key instanceof ECPublicKey;
    }
    
    /**
     * 根据公钥获取曲线名称
     */
    private String getCurveName(ECPublicKey publicKey) {
        // Any size other than 384 or 521, including 0, falls to P-256, so a key on another curve
        // is paired with P-256 parameters.
        int keySize = getKeySize(publicKey);
        switch (keySize) {
            case 384:
                return CURVE_NAME_384;
            case 521:
                return CURVE_NAME_521;
            default:
                return CURVE_NAME_256;
        }
    }
    
    /**
     * 根据私钥获取曲线名称
     */
    private String getCurveName(ECPrivateKey privateKey) {
        // Same mapping as the public-key overload, read from the private key's parameters.
        int keySize = getKeySize(privateKey);
        switch (keySize) {
            case 384:
                return CURVE_NAME_384;
            case 521:
                return CURVE_NAME_521;
            default:
                return CURVE_NAME_256;
        }
    }
    
    /**
     * 将公钥转换为Bouncy Castle的ECPoint
     */
    private org.bouncycastle.math.ec.ECPoint convertPublicKeyToBC(
            ECPublicKey publicKey, 
            ECNamedCurveParameterSpec spec) {
        // Only the affine coordinates cross over; the caller supplies the curve, which must be the
        // one the key was made on.
        ECPoint point = publicKey.getW();
        BigInteger x = point.getAffineX();
        BigInteger y = point.getAffineY();
        return spec.getCurve().createPoint(x, y);
    }
    
    /**
     * 将BigInteger转换为字节数组（固定长度）
     */
    private byte[] toByteArray(BigInteger value, int length) {
        // Handles the signed encoding by length. Equal length returns that array; longer with a
        // zero sign byte keeps the last length bytes; shorter is left-padded with zeros; longer
        // without a zero lead also keeps the last length bytes. With length 32, a 33-byte 00 FF...
        // becomes the 32 bytes after 00, and a 30-byte value lands at offsets 2 to 31.
        byte[] bytes = value.toByteArray();
        if (bytes.length == length) {
            return bytes;
        }
        if (bytes.length > length) {
            // 去除前导零字节
            if (bytes[0] == 0) {
                byte[] result = new byte[length];
                System.arraycopy(bytes, bytes.length - length, result, 0, length);
                return result;
            }
        }
        // 长度不足时前部补零，过长时取最后 length 字节
        byte[] result = new byte[length];
        // A negative offset means the value is too long, and -offset leading bytes are skipped.
        int offset = length - bytes.length;
        if (offset >= 0) {
            System.arraycopy(bytes, 0, result, offset, bytes.length);
        } else {
            System.arraycopy(bytes, -offset, result, 0, length);
        }
        return result;
    }
    
    /**
     * DER编码签名（r和s）
     */
    private byte[] encodeDERSignature(BigInteger r, BigInteger s) throws Exception {
        // Writes SEQUENCE { INTEGER r, INTEGER s }, the form decodeDERSignature reads back by
        // position.
        org.bouncycastle.asn1.ASN1EncodableVector vector = new org.bouncycastle.asn1.ASN1EncodableVector();
        vector.add(new ASN1Integer(r));
        vector.add(new ASN1Integer(s));
        return new DERSequence(vector).getEncoded();
    }
    
    /**
     * DER解码签名（r和s）
     */
    private BigInteger[] decodeDERSignature(byte[] derSignature) throws Exception {
        // Reads only the first ASN.1 object and expects r and s at positions 0 and 1. Any other
        // structure throws a cast or index exception, which verify wraps as a verification
        // failure.
        ASN1InputStream asn1In = new ASN1InputStream(new ByteArrayInputStream(derSignature));
        ASN1Sequence sequence = (ASN1Sequence) asn1In.readObject();
        BigInteger r = ((ASN1Integer) sequence.getObjectAt(0)).getValue();
        BigInteger s = ((ASN1Integer) sequence.getObjectAt(1)).getValue();
        return new BigInteger[]{r, s};
    }
    
    /**
     * 加密异常类
     */
    public static class ECCCryptoException extends Exception {
        /**
         * Checked exception for every failure in this class; the two-argument form keeps the
         * underlying provider or parsing exception as cause.
         */
        public ECCCryptoException(String message) {
            super(message);
        }
        
        public ECCCryptoException(String message, Throwable cause) {
            super(message, cause);
        }
    }
    
    /**
     * 私钥包装类，包含原始 DER 格式信息
     */
    private static class PrivateKeyWrapper {
        private final ECPrivateKey privateKey;
        private final byte[] originalDerFormat;
        
        public PrivateKeyWrapper(ECPrivateKey privateKey, byte[] originalDerFormat) {
            this.privateKey = privateKey;
            this.originalDerFormat = originalDerFormat;
        }
        
        public ECPrivateKey getPrivateKey() {
            return privateKey;
        }
        
        public byte[] getOriginalDerFormat() {
            return originalDerFormat;
        }
    }
}
