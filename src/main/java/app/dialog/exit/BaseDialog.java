/*
 * Base for dialogs that inflate the layout named by getLayoutId and place it in a DialogWindow
 * sized from the dialogWidth and dialogHeight fields. The context constructor runs screen sizing,
 * inflation and window creation in that order, since inflation needs context and the window needs
 * rootView. The no-argument constructor sets nothing, leaving a subclass to assign context and run
 * those steps itself.
 */
package app.dialog.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.R;

import app.view.dialog.DialogWindow;

public abstract class BaseDialog {

    public Context context;

    //屏幕宽度
    public  int screenWidth;
    //屏幕高度
    public int screenHeight;
    //弹框宽度
    public int dialogWidth;
    //弹框高度
    public int dialogHeight;
    //弹框需要显示的布局
    public View rootView;
    //弹框
    public DialogWindow dialog;
    //圆角度
    public float cornerRadius=20f;

    /**
     * 初始化屏幕尺寸
     */
    public void initScreenSize(){
        screenWidth=CoreApplication.screenWidth;
        screenHeight=CoreApplication.screenHeight;
    }

    public void createDialog(){//初始化弹框
        dialog=new DialogWindow(context, R.style.dialog_transparent);
        //拉伸布局适应屏幕
        dialog.getWindow().getDecorView().setPadding(0,0,0,0);
        //设置弹框布局
        dialog.contentView=rootView;
        if (dialog.container.getChildCount()>0){
            dialog.container.removeAllViews();
        }
        //设置弹框尺寸
        dialog.width=dialogWidth;
        dialog.height=dialogHeight;
    }


    public abstract int getLayoutId();
    public BaseDialog(){

    }
    /**
     * Any subclass overrides of the three steps run here, before the subclass's field initializers
     * and constructor body, so they see that subclass's own fields still unset.
     */
    public BaseDialog(Context context) {
        this.context=context;
        initScreenSize();
        inflateView();
        createDialog();
    }

    public void inflateView(){
        rootView= LayoutInflater.from(context).inflate(getLayoutId(),null);
    }

    /**
     * Needs rootView already inflated; the return type is inferred from the caller's assignment.
     */
    public <T extends View>T findView(int id){
        return rootView.findViewById(id);
    }

    public void show(){
        if (null!=dialog){
            dialog.show();
        }

    }

    public void dismiss(){
        if (null!=dialog)
            dialog.cancel();
    }
}
