/*
 * Flattens an RxAndroidBle service discovery into one list in which each service row is followed
 * by its characteristic rows; an item's type picks both its view type and its layout, and each
 * bound row calls onClick with its item.
 */
package com.priderio.music.module.ble.ui.adapter

import android.bluetooth.BluetoothGattService
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.polidea.rxandroidble3.RxBleDeviceServices
import com.priderio.music.module.ble.databinding.ItemDiscoveryCharacteristicBinding
import com.priderio.music.module.ble.databinding.ItemDiscoveryServiceBinding
import java.util.UUID

/**
 * The discovered services, each followed by its characteristics; a tap on a row goes to onClick.
 */
class DiscoveryResultsAdapter(private val onClick: (AdapterItem) -> Unit) :
    RecyclerView.Adapter<DiscoveryResultsAdapter.ViewHolder>() {

    /** type 1 = service, 2 = characteristic. */
    class AdapterItem(val type: Int, val description: String, val uuid: UUID)

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private val data = mutableListOf<AdapterItem>()

    /**
     * Rebuilds the list on every call: service A with two characteristics and service B with none
     * give four rows, A, A-char, A-char, B.
     */
    fun swapScanResult(services: RxBleDeviceServices) {
        data.clear()
        services.bluetoothGattServices.forEach { service ->
            val type = if (service.type == BluetoothGattService.SERVICE_TYPE_PRIMARY) "Primary service" else "Secondary service"
            data.add(AdapterItem(1, type, service.uuid))
            service.characteristics.forEach { data.add(AdapterItem(2, "Characteristic", it.uuid)) }
        }
        /**
         * Every row is redrawn, since old and new lists are not compared.
         */
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = data[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than 1 gets the characteristic layout.
        return ViewHolder(
            if (viewType == 1) ItemDiscoveryServiceBinding.inflate(inflater, parent, false)
            else ItemDiscoveryCharacteristicBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // Both bindings fill the same two fields; matching on the binding class reaches each
        // layout's generated views.
        when (val binding = holder.binding) {
            is ItemDiscoveryServiceBinding -> {
                binding.text1.text = item.uuid.toString()
                binding.text2.text = item.description
            }
            is ItemDiscoveryCharacteristicBinding -> {
                binding.text1.text = item.uuid.toString()
                binding.text2.text = item.description
            }
        }
        // The listener is set again on each bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = data.size
}
