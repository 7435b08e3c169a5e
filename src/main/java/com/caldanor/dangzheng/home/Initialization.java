/*
 * Runs the first-launch data setup. When no menu items are stored locally, it shows a modal
 * progress dialog and fetches the menu from the server through Client. It then replaces the stored
 * menu items and columns with the response and calls the caller's Callback. Otherwise it calls the
 * Callback right away. On failure it finishes the hosting activity. initialize must be called
 * before the response arrives, because the response handler uses the context and dialog set there.
 */
package com.caldanor.dangzheng.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.caldanor.dangzheng.base.Constants;

import java.util.List;

import org.caldanor.android.client.Client;
import org.caldanor.android.util.LogUtil;

public class Initialization {

    /**
     * 数据初始化后回调接口
     */
    public interface Callback {

        /**
         * 初始化完成
         */
        public void onFinish();
    }

    private Context context;

    private Callback callback;

    private ProgressDialog pd;

    private MenuManager manager;

    /**
     * Read once in the constructor; if any home columns already exist, the response handler leaves
     * them alone instead of seeding them from the first home menu item.
     */
    private List<Column> columns;//首页栏目
    private Client.Callback clientResult = new Client.Callback() {

        @Override
        public void onSuccess(Object responseData) {
            pd.dismiss();
            Toast.makeText(context, "初始化成功！", Toast.LENGTH_SHORT).show();
            // The client is expected to deliver a List of MenuItem for the menu URL; any other
            // type fails at this cast.
            List<MenuItem> items = (List<MenuItem>) responseData;
            // Stored items and columns are cleared before inserting, so a reload replaces the data
            // rather than adding duplicates.
            manager.deleteAllMenuItems();
            manager.deleteAllColumn();
            manager.insertMenuItems(items);
            for (MenuItem item : items) {
                // Home columns are seeded only from the item whose id matches
                // FIRST_HOME_MENU_ITEM_ID, and only when none were stored at construction.
                if (Constants.FIRST_HOME_MENU_ITEM_ID.equals(item.getId()) && columns.isEmpty()) {
                    LogUtil.d("Initialization", "empty");
                    manager.insertHomeColumns(item.getColumns());
                }
                manager.insertColumns(item.getColumns());
            }

            if (callback != null) {
                callback.onFinish();
            }
        }

        @Override
        public void onFailure(String errorCode) {
            // The context passed to initialize is cast to Activity here, so it must be one;
            // closing it stops the app from starting without menu data.
            pd.dismiss();
            Toast.makeText(context, "初始化失败！，请检查是否联网", Toast.LENGTH_SHORT).show();
            ((Activity) context).finish();
        }
    };

    public Initialization() {
        manager = new MenuManager();
        columns = manager.getHomeColumns();
    }

    public void initialize(Context context, Callback callback) {
        pd = new ProgressDialog(context, 0);
        this.callback = callback;
        this.context = context;
        // An empty menu table marks a first run. Otherwise no request is made and onFinish fires
        // at once.
        if (manager.getMenuItems().isEmpty()) {
            pd.setMessage("首次运行，正在初始化参数...");
            pd.setCancelable(false);
            pd.show();
            Client client = Client.getInstance();
            client.loadRemoteServerData(Constants.DangZheng2HttpURL.LOAD_MENU_URL, clientResult);
        } else {
            if (callback != null) {
                callback.onFinish();
            }
        }


    }
}
