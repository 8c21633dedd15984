/*
 * Shows the stored messages in a list and lets the user open them, mark them read or delete them.
 * initDimens opens a MessageRepo and starts an async Realm query whose change listener passes the
 * results to queryMessages with a MessageListCallback. initViews and initData set up the list
 * adapter, the empty view and a two-item popup menu. Tapping a message opens DetailActivity and,
 * if the message is unread, marks it read both in Realm and in memory. The checked and unread
 * fields track what changed and go back to the caller through finishWithResult.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.bean.MessageBean;
import com.jalrolor.core.view.menu.MenuAdapter;
import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.adapter.MessageAdapter;

import app.text.LayoutHelper;
import app.db.store.ResultCallback;
import app.db.store.MessageRepo;
import app.db.store.ClearMessageTransaction;
import app.main.core.view.popup.ActionPopup;
import app.ui.listener.MessageListCallback;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    public ImageView mBack;
    public ImageView mMenu;
    public RecyclerView mRecyclerView;
    public EasyRefreshLayout mRefreshLayout;

    /**
     * checked becomes true after any read or delete. unread is changed by incrementUnread and by
     * the handlers below, and both fields go back in the result.
     */
    public boolean checked = false;
    public int unread = 0;

    public MessageAdapter messageAdapter;
    public List<MessageBean> messages;
    public View emptyView;
    public MessageRepo messageRepo;

    public ActionPopup popup;
    public View menuView;
    /**
     * Positions match the menu list built in initData. 0 marks every message read; 1 deletes all
     * and empties the adapter at once, without waiting for the transaction. unread resets to 0 in
     * both cases. Without a repository neither action runs, but the popup is still dismissed.
     */
    public BaseQuickAdapter.OnItemChildClickListener menuClickListener = (adapter, view, position) -> {
        if (position == 0) {

            if (messageRepo != null) {
                messageRepo.firstSubscription = messageRepo.realm.executeTransactionAsync(MessageRepo::markAllRead);
                checked = true;
                unread = 0;
            }
        } else if (position == 1) {
            if (messageRepo != null) {
                messageRepo.realm.executeTransactionAsync(ClearMessageTransaction.instance);
                messageAdapter.setNewData(null);
                checked = true;
                unread = 0;
            }
        }
        if (popup != null) {
            popup.dismiss();
        }
    };

    @Override
    public void initDimens() {
        super.initDimens();

        // Each creation gets a fresh repository and a reset checked flag, so the result reflects
        // only this visit.
        this.messageRepo = new MessageRepo();
        this.checked = false;
        //每次进来自动更新
        MessageRepo repo = this.messageRepo;
        ResultCallback callback = new MessageListCallback(this);
        Realm realm = repo.realm;
        realm.checkIfValid();
        // findAllAsync returns at once and fills in later. The change listener fires when the
        // results arrive and on each later change, and runs queryMessages every time.
        repo.results = new RealmQuery<>(realm, MessageBean.class).findAllAsync();
        repo.results.addChangeListener(results -> repo.queryMessages(callback, results));
    }

    @Override
    public void initData() {
        // With iconSize 120, the back icon is 120 square with 40 padding and the menu icon is 40
        // square with a 40 right margin.
        int vsct = iconSize / 3;
        RelativeLayout.LayoutParams rparams = LayoutHelper.relativeParams(iconSize, iconSize, RelativeLayout.CENTER_VERTICAL);
        mBack.setLayoutParams(rparams);
        mBack.setPadding(vsct, vsct, vsct, vsct);

        RelativeLayout.LayoutParams mparams = new RelativeLayout.LayoutParams(vsct, vsct);
        mparams.addRule(RelativeLayout.CENTER_VERTICAL);
        mparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mparams.setMargins(0, 0, vsct, 0);
        mMenu.setLayoutParams(mparams);


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // The empty view is inflated against mRefreshLayout but not attached to it; showEmptyImage
        // then sets it up with the no-messages text.
        emptyView = getLayoutInflater().inflate(R.layout.layout_refresh_empty, mRefreshLayout, false);
        View emptyLayout = emptyView.findViewById(R.id.recyc_list_empty_layout);
        RelativeLayout.LayoutParams eparams = LayoutHelper.relativeParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT);
        emptyLayout.setLayoutParams(eparams);
        emptyText = emptyView.findViewById(R.id.recyc_list_empty_text);
        showEmptyImage(0, "没有消息记录");

        // The popup content is inflated once and reused by every ActionPopup that onClick creates.
        menuView = getLayoutInflater().inflate(R.layout.layout_menu, null);
        RecyclerView recyclerView = menuView.findViewById(R.id.menu_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        List<String> menults = new ArrayList<>();
        menults.add("全标已读");
        menults.add("删除所有");

        MenuAdapter menuAdapter = new MenuAdapter(R.layout.layout_menu_item, menults);
        // Load-more is turned off for the menu, and the slide-in animation plays only the first
        // time each item appears.
        menuAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        menuAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        menuAdapter.isFirstOnly(true);
        menuAdapter.setEnableLoadMore(false);
        menuAdapter.setOnItemChildClickListener(menuClickListener);
        recyclerView.setAdapter(menuAdapter);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.message_back) {
            finishWithResult();
        } else if (id == R.id.message_menu) {
            popup = new ActionPopup(this, menuView);
            popup.width = screenWidth / 2;
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            popup.dimAlpha = 0.3f;

            popup.gravity = Gravity.BOTTOM;
            popup.anchor = mMenu;
            // Shifts the half-screen popup left by its own width less half an icon. With
            // screenWidth 1080 and iconSize 120, offsetX is -480 and offsetY is 60.
            popup.offsetX = -(screenWidth / 2) + iconSize / 2;
            popup.offsetY = iconSize / 2;

            popup.show();
        }
    }

    public static List getMessages(MessageActivity activity) {
        return activity.messages;
    }

    public static List setMessages(MessageActivity activity, List messages) {
        activity.messages = messages;
        return messages;
    }

    public static MessageAdapter getMessageAdapter(MessageActivity activity) {
        return activity.messageAdapter;
    }

    public static int incrementUnread(MessageActivity activity) {
        // Post-increment: with unread at 2 this returns 2 and leaves 3.
        return activity.unread++;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void checkClipboard() {

    }

    @Override
    public void initViews() {
        // The adapter starts from the current messages field, which may still be null.
        // Pull-to-refresh and load-more are both turned off.
        this.messageAdapter = new MessageAdapter(R.layout.layout_recycler_message, messages);
        messageAdapter.setOnItemChildClickListener(this);
        mRefreshLayout.setEnablePullToRefresh(false);
        messageAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(messageAdapter);
        messageAdapter.setEmptyView(emptyView);
    }

    /**
     * Result 456, with request code 3000 in the extras, carries checked and unread back; both back
     * paths finish through here.
     */
    public final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("requestCode", 3000);
        data.putExtra("checked", checked);
        data.putExtra("unread", unread);
        setResult(456, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns before doing anything, the event count included, when the list is null or empty.
        if (messages == null || messages.size() <= 0) return;

        MessageBean bean = messages.get(position);
        if (bean != null) {
            // A failure building or starting the detail intent is only logged, so the read marking
            // below still runs.
            try {
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra("data", JSON.toJSONString(bean));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // State 0 is unread. The row is marked read in Realm by sid in the background and set
            // to 1 in memory at once; the adapter is refreshed and unread drops by one.
            if (bean.getState() == 0) {
                if (messageRepo != null) {
                    String sid = bean.getSid();
                    messageRepo.firstSubscription = messageRepo.realm.executeTransactionAsync(realm -> MessageRepo.markRead(sid, realm));
                }
                bean.setState(1);
                messages.set(position, bean);
                messageAdapter.setNewData(messages);
                checked = true;
                unread -= 1;
            }

            // Reported for every opened message, read or not; countEvent below also runs when the
            // bean is null.
            ApiClient.report("1502", bean.getSid());
        }
        ApiClient.countEvent(getApplicationContext(), 20);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the repository created in initDimens.
        if (messageRepo != null) {
            messageRepo.dispose();
        }
    }
}
