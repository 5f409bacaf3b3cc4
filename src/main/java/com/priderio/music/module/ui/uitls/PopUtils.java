/*
 * Shows a popup window inflated from a layout at a given gravity and offset, then hands a builder
 * over the inflated content to a callback so the caller can look up views and attach listeners.
 * The window reference is static, so only the most recently created popup is tracked, and dismiss
 * acts on it. The context must be an Activity, because dismissal casts it to restore the window
 * alpha.
 */
package com.priderio.music.module.ui.uitls;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopUtils {
    private ClickListener mCallback;
    public  PopUtils(Context activity, int layoutId, View view, int popGravity, int left, int top, ClickListener callback ){
        setCallBack(callback);
        PopBuilder.createPopupWindow(activity,layoutId,view,popGravity,left,top,mCallback);
    }
    private void setCallBack(ClickListener callback){
        this.mCallback = callback;
    }
    public static class  PopBuilder{
        private static PopupWindow window;

        private View   mItem;
        private SparseArray<View> mViews;
        private PopBuilder(View item){
            mViews = new SparseArray<View>();
            mItem  = item;
        }

        static   PopBuilder createPopupWindow(final Context activity, int layoutId, final View view, int popGravity, int x, int y , final ClickListener callback){
            LayoutInflater oInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popContentView = null;
            if (oInflater != null) {
                popContentView = oInflater.inflate(layoutId,null);
            }
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window = new PopupWindow(popContentView,width,height);
            window.setFocusable(true);
            window.setTouchable(true);
            window.setOutsideTouchable(true);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss(){
                    // Clears the shared reference and resets the activity's window alpha to full
                    // opacity.
                    window=null;
                    WindowManager.LayoutParams lp=((Activity) activity).getWindow().getAttributes();
                    lp.alpha=1f;
                    ((Activity) activity).getWindow().setAttributes(lp);
                }
            });
            ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(android.R.color.transparent));
            // A background drawable is set so outside touches dismiss the popup, together with
            // setOutsideTouchable.
            window.setBackgroundDrawable(dw);
            window.showAtLocation(view,popGravity,x,y);
            PopBuilder builder = new PopBuilder(popContentView);
            // The callback runs only if the window is still referenced, after it is shown.
            if(window != null) callback.setUplistener(builder);
            return builder;
        }
        public <T extends View> T getView(int viewId){
            // Caches lookups by id; a missing view is stored as null and looked up again on the
            // next call. The cast is unchecked, so a wrong type fails at the caller.
            View view=mViews.get(viewId);
            if(view == null){
                view=mItem.findViewById(viewId);
                mViews.put(viewId,view);
            }
            return (T)view;
        }


        public PopBuilder dismiss() {
            if (window != null) {
                window.dismiss();
            }
            return this;
        }
    }

    public interface ClickListener{
        void setUplistener(PopBuilder build);
    }
}
