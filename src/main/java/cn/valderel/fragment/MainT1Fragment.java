/*
 * Runs an amount-entry keypad screen. Each digit, dot or double-zero key appends to the tempnum
 * buffer and rewrites the EditText with it. The field's text watcher then cuts anything past two
 * decimals and turns a lone dot into "0.", copying its change back into tempnum. The confirm key
 * reads the field, refuses empty, zero or malformed amounts, and otherwise opens NorRecv1Activity
 * with the formatted amount, while the record key opens PayListActivity. The root view holds focus
 * so it receives the back key.
 */
package cn.valderel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.valderel.MainActivity;
import cn.valderel.NorRecv1Activity;
import cn.valderel.PayListActivity;
import cn.valderel.R;
import cn.valderel.util.CommUtil;
import cn.valderel.view.CircularAnimUtil;

@SuppressLint({ "ShowToast", "HandlerLeak", "InflateParams" })
public class MainT1Fragment extends Fragment implements View.OnClickListener {
	private View t1Layout = null;
	private Button one, two, three, four, five, six, seven, eight, nine, zero,
			dian, twozero;
	private View delect, ac;
	private View payee, record;

	private EditText editText;
	private boolean isOperation = false;
	// Keys typed so far, kept equal to the field when the text watcher rewrites it (cut decimals,
	// leading 0).
	private String tempnum = "";
	private MainActivity mainActivity;
	// Time of the last back press that showed the hint, and since it starts at 0 the first press
	// always shows it.
	private  long exitTime = 0;

	// 两秒内连按两次返回键退出程序
	private View.OnKeyListener backListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& keyCode == KeyEvent.KEYCODE_BACK) {
				// Example: a press at time t shows the hint and sets exitTime to t. Another press
				// at t+1500 ms is within 2000 and calls propmptExit, while one at t+2500 shows the
				// hint again and restarts the window.
				if (System.currentTimeMillis() - exitTime > 2000) {
					Toast.makeText(mainActivity.getApplicationContext(),
							"再按一次退出程序", Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					MainActivity.propmptExit(mainActivity);
				}
			}
			// True is returned for every key and action, so this view consumes all key events it
			// is given, not only back.
			return true;
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		t1Layout = inflater.inflate(R.layout.main_t1_layout, null);
		// The host must be a MainActivity, because any other activity makes this cast throw.
		mainActivity = (MainActivity) this.getActivity();
		init();

		// 获取焦点，接收返回键
		t1Layout.setOnKeyListener(backListener);
		t1Layout.setFocusable(true);
		t1Layout.setFocusableInTouchMode(true);
		t1Layout.requestFocus();

		return t1Layout;
	}

	private void setIsOperationTrue() {
		isOperation = true;
	}

	// setText calls mTextWatcher at once, which may shorten the text and overwrite tempnum before
	// this returns.
	private void setMyShowValue(String str) {
		editText.setText(str);
	}

	private void init() {
		
		editText = (EditText) t1Layout.findViewById(R.id.tv_price);
		editText.addTextChangedListener(mTextWatcher);
		one = (Button) t1Layout.findViewById(R.id.button_one);
		two = (Button) t1Layout.findViewById(R.id.button_two);
		three = (Button) t1Layout.findViewById(R.id.button_three);
		four = (Button) t1Layout.findViewById(R.id.button_four);
		five = (Button) t1Layout.findViewById(R.id.button_five);
		six = (Button) t1Layout.findViewById(R.id.button_six);
		seven = (Button) t1Layout.findViewById(R.id.button_seven);
		eight = (Button) t1Layout.findViewById(R.id.button_eight);
		nine = (Button) t1Layout.findViewById(R.id.button_nine);
		zero = (Button) t1Layout.findViewById(R.id.button_zero);
		dian = (Button) t1Layout.findViewById(R.id.button_dian);
		twozero = (Button) t1Layout.findViewById(R.id.button_twozero);
		delect = t1Layout.findViewById(R.id.main_delect);
		ac = t1Layout.findViewById(R.id.main_ac);

		payee = t1Layout.findViewById(R.id.main_t1_skan);
		record = t1Layout.findViewById(R.id.main_t1_record);
		record.setOnClickListener(this);

		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		five.setOnClickListener(this);
		six.setOnClickListener(this);
		seven.setOnClickListener(this);
		eight.setOnClickListener(this);
		nine.setOnClickListener(this);
		zero.setOnClickListener(this);
		dian.setOnClickListener(this);
		twozero.setOnClickListener(this);
		delect.setOnClickListener(this);
		ac.setOnClickListener(this);
		payee.setOnClickListener(this);
		
	}

	// Appends one key's text, one or two characters, unless that would take tempnum past 10
	// characters.
	private void addNum(String str) {
		// Example: with tempnum "123456789" the double-zero key gives 9 + 2 = 11 and is refused
		// whole, though a single zero would still fit.
		if (this.tempnum.length() + str.length() > 10) {
			
			Toast.makeText(mainActivity, "金额不可大于10位！", Toast.LENGTH_SHORT).show();
		} else {
			this.tempnum += str;
			setMyShowValue(tempnum);
		}
	}

	private void clear() {
		tempnum = "";
		setMyShowValue(tempnum);
	}

	// Works on the field's text rather than tempnum. Checks run in order: empty, then well-formed
	// but zero, then malformed. Each refusal shows a toast and plays myanim on the confirm view.
	public void setPrice() {
		String showValue = editText.getText().toString();
		if (showValue == null || "".equals(showValue)) {
			Toast.makeText(mainActivity, "请输入充值金额！", Toast.LENGTH_SHORT).show();
			editText.setFocusable(true);	
			Animation anim = AnimationUtils.loadAnimation(mainActivity,
					R.anim.myanim);
			payee.startAnimation(anim);
		} else {
			// Any well-formed amount worth zero, such as "000" or "0.00", is refused here.
			if(CommUtil.isNumberCanWithDot(showValue) && Double.parseDouble(showValue) == 0){
				Toast.makeText(mainActivity, "输入金额不能为0！", Toast.LENGTH_SHORT).show();
				
			Animation	anim = AnimationUtils.loadAnimation(mainActivity,
						R.anim.myanim);
				payee.startAnimation(anim);
			}else if (!CommUtil.isNumberCanWithDot(showValue)) {
				Toast.makeText(mainActivity, "充值金额不是标准的金额格式！", Toast.LENGTH_SHORT).show();
				editText.setFocusable(true);	
				Animation	anim = AnimationUtils.loadAnimation(mainActivity,
						R.anim.myanim);
				payee.startAnimation(anim);
			} else {
				// The next screen receives this formatted text under the showValue key, not the
				// raw field.
				showValue=CommUtil.getCurrencyFormt(showValue);
				Intent intent = new Intent(mainActivity,
						NorRecv1Activity.class);
				intent.putExtra("showValue", showValue);
				CircularAnimUtil.startActivity(mainActivity, intent, payee,
						R.color.white);
			}
		}
	}

	private void singleDelete() {
		try {
			// On an empty buffer the end index is -1, so substring throws, and the catch logs it
			// with tempnum and the field left unchanged.
			tempnum = tempnum.substring(0, tempnum.length() - 1);
			setMyShowValue(tempnum);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("dddd", e.getMessage());
		}

	}

	@Override
	public void onClick(View v) {
		// Any exception from a handler is caught below and dropped with no log or message.
		try {
			switch (v.getId()) {
			case R.id.main_t1_record:
				Intent intent = new Intent(this.getActivity(),
						PayListActivity.class);
				startActivity(intent); 
				break;

			case R.id.button_one:
				addNum("1");
				setIsOperationTrue();
				break;
			case R.id.button_two:
				addNum("2");
				setIsOperationTrue();
				break;
			case R.id.button_three:
				addNum("3");
				setIsOperationTrue();
				break;
			case R.id.button_four:
				addNum("4");
				setIsOperationTrue();
				break;
			case R.id.button_five:
				addNum("5");
				setIsOperationTrue();
				break;
			case R.id.button_six:
				addNum("6");
				setIsOperationTrue();
				break;
			case R.id.button_seven:
				addNum("7");
				setIsOperationTrue();
				break;
			case R.id.button_eight:
				addNum("8");
				setIsOperationTrue();
				break;
			case R.id.button_nine:
				addNum("9");
				setIsOperationTrue();
				break;
			case R.id.button_zero:
				addNum("0");
				setIsOperationTrue();
				break;
			case R.id.button_dian:
				// Nothing here blocks a second dot, so such text is left for the format check in
				// setPrice.
				addNum(".");
				setIsOperationTrue();
				break;
			case R.id.button_twozero:
				addNum("00");
				setIsOperationTrue();
				break;
			case R.id.main_delect:
				singleDelete();
				break;
			case R.id.main_ac:
				clear();
				break;
			case R.id.main_t1_skan:
				setPrice();
				break;

			default:
				break;
			}
		} catch (Exception e) {

		}

	}

	// Runs on every change to the field, including the setText calls it makes itself. Each rewrite
	// yields text that passes both tests, so the nesting stops after one level.
	TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
           	
			if (s.toString().contains(".")) {
				// Example: "12.345" has its dot at index 2 and 6 - 1 - 2 = 3 decimals, so it is
				// cut at index 5 to "12.34", with the cursor moved to the end.
				if (s.length() - 1 - s.toString().indexOf(".") > 2) {
					s = s.toString().subSequence(0,
							s.toString().indexOf(".") + 3);
					editText.setText(s);
					// Copying the cut text into tempnum matters because addNum rebuilds the field
					// from tempnum, and without it the dropped digit would return on the next key.
					tempnum = s.toString();
					editText.setSelection(s.length());	
					Toast.makeText(mainActivity, "您输入的价格保留两位小数！", Toast.LENGTH_SHORT)
							.show();
				}
			}
			if (s.toString().trim().equals(".")) {
				s = "0" + s;
				editText.setText(s);
				tempnum = s.toString();
				editText.setSelection(2);
			}

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	};
}
