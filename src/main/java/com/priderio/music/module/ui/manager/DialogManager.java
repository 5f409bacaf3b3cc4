/*
 * Shows three DialogFragments on the given FragmentManager: connect help, device connect and user
 * privacy. Each fragment takes a Kotlin Function1 that it calls with its view binding, and the
 * code here wires the button listeners inside that callback. Each show method builds a new
 * fragment and stores it in a field, so the matching dismiss method closes the most recently shown
 * one with dismissAllowingStateLoss. A dialogShowType string is kept for callers to read and set,
 * and only dismissConnectHelpDialog resets it.
 */
package com.priderio.music.module.ui.manager;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.priderio.music.module.ui.databinding.DialogConnectHelpBinding;
import com.priderio.music.module.ui.databinding.DialogDeviceConnectBinding;
import com.priderio.music.module.ui.databinding.DialogUserPrivacyBinding;
import com.priderio.music.module.ui.dialog.ConnectHelpDialogFragment;
import com.priderio.music.module.ui.dialog.DeviceConnectDialogDialogFragment;
import com.priderio.music.module.ui.dialog.UserPrivacyDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DialogManager {

    private final Context context;

    private final FragmentManager fragmentManager;

    // 各种弹窗的管理
    private ConnectHelpDialogFragment connectHelpDialogFragment;
    private DeviceConnectDialogDialogFragment deviceConnectDialogFragment;
    private UserPrivacyDialogFragment userPrivacyDialogFragment;


    private DeviceConnectDialogDialogFragment deviceConnectDialog;
    private ConnectHelpDialogFragment connectHelpDialog;
    private UserPrivacyDialogFragment userPrivacyDialog;

    /**
     * Empty means no type is recorded; dismissConnectHelpDialog sets it back to empty.
     */
    private  String dialogShowType = "";

    private  long isAddedTime = 0;

    public DialogManager(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void showConnectHelpDialog(String headsetType){


        // A one-element array lets the anonymous click listener reach the fragment, which does not
        // exist yet when the callback is built. A captured local must be effectively final, so the
        // array is filled afterwards instead of the variable.
        final ConnectHelpDialogFragment[] shownHelpDialog = new ConnectHelpDialogFragment[1];
        connectHelpDialogFragment = new ConnectHelpDialogFragment(new Function1<DialogConnectHelpBinding, Unit>() {
            @Override
            public Unit invoke(DialogConnectHelpBinding binding) {

                binding.tvPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This dismisses the help dialog that owns this button.
                        shownHelpDialog[0].dismissAllowingStateLoss();
                    }
                });
                return null;
            }
        });
        // Must be set before show, so that the fragment is there when the button is clicked.
        shownHelpDialog[0] = connectHelpDialogFragment;
        connectHelpDialogFragment.show(fragmentManager,"ConnectHelpDialogFragment");

    }

    /**
     * The button handlers only run the callbacks and do not close the dialog; callers close it
     * with dismissDeviceConnectDialog.
     */
    public void showDeviceConnectDialog(String name,String message,Runnable onConnect,Runnable onCancel){


        // Overwrites the field, so a dialog shown earlier is no longer tracked and
        // dismissDeviceConnectDialog only reaches this newest one.
        deviceConnectDialogFragment = new DeviceConnectDialogDialogFragment(new Function1<DialogDeviceConnectBinding, Unit>() {
            @Override
            public Unit invoke(DialogDeviceConnectBinding binding) {

                binding.tvTitleTextName.setText(name);
                binding.tvPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onConnect.run();
                    }
                });

                // Both cancel views run the same onCancel, so tapping either one gives the same
                // result.
                binding.canceRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCancel.run();
                    }
                });
                binding.canceLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCancel.run();
                    }
                });
                return null;
            }
        });
        deviceConnectDialogFragment.show(fragmentManager,"DeviceConnectDialogDialogFragment");

    }


    /**
     * Reject only closes the dialog; agree closes it and then runs onAgree.
     */
    public void showUserPrivacyDialog(Runnable onAgree){


        final UserPrivacyDialogFragment[] shownPrivacyDialog = new UserPrivacyDialogFragment[1];
        userPrivacyDialogFragment = new UserPrivacyDialogFragment(new Function1<DialogUserPrivacyBinding, Unit>() {
            @Override
            public Unit invoke(DialogUserPrivacyBinding binding) {

                binding.tvReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shownPrivacyDialog[0].dismissAllowingStateLoss();
                    }
                });
                binding.tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dismiss is requested before onAgree runs, so onAgree is free to show
                        // another dialog.
                        shownPrivacyDialog[0].dismissAllowingStateLoss();
                        onAgree.run();
                    }
                });
                return null;
            }
        });
        // Filled before show for the same reason as in showConnectHelpDialog.
        shownPrivacyDialog[0] = userPrivacyDialogFragment;
        userPrivacyDialogFragment.show(fragmentManager,"UserPrivacyDialogFragment");

    }

    /**
     * Does nothing before the first showConnectHelpDialog call, but the show type is cleared
     * either way.
     */
    public void dismissConnectHelpDialog(){

        if (connectHelpDialogFragment!=null){
            connectHelpDialogFragment.dismissAllowingStateLoss();
        }
        dialogShowType = "";
    }


    /**
     * Unlike dismissConnectHelpDialog, this leaves dialogShowType as it is.
     */
    public void dismissDeviceConnectDialog(){
        if (deviceConnectDialogFragment!=null){
            deviceConnectDialogFragment.dismissAllowingStateLoss();
        }
    }

    public void dismissUserPrivacyDialog(){
        if (userPrivacyDialogFragment!=null){
            userPrivacyDialogFragment.dismissAllowingStateLoss();
        }
    }

    public String getDialogShowType() {
        return dialogShowType;
    }

    public void setDialogShowType(String dialogShowType) {
        this.dialogShowType = dialogShowType;
    }
}
