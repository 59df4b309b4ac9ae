/*
 * Drives every login-screen button through one listener class whose constructor int picks the
 * action. activity.loginType chooses the form: phone code (0), phone password (1) or email code
 * (2). Code-sending and login actions first require agreementChecked, then validate the visible
 * fields in order and toast the first problem. Valid input goes through the presenter's ApiService
 * on an Rx chain: background scheduler, main thread, ResponseHandler, then a CallbackObserver with
 * two LoginResultHandler callbacks that the presenter keeps as a disposable. Mode buttons only
 * change loginType and call updateLoginMode.
 */
package app.ui.login;

import mine.ParamMap;
import app.navigation.ActivityNavigator;
import progress.ProgressHelper;
import app.rx.RxBuffers;
import app.rx.RxScheduler;
import app.rx.RxStream;
import app.rx.handlers.ResponseHandler;
import app.rx.helpers.RxHelpers;
import app.rx.mainthread.MainLooperScheduler;
import app.rx.mainthread.MainThreadSchedulers;
import app.rx.observers.CallbackObserver;
import app.rx.operators.ObserveOnOperator;
import app.rx.operators.StreamOperator;
import app.rx.schedulers.BackgroundSchedulers;
import toast.ToastUtils;
import app.ui.binding.LoginBinding;
import app.presenter.LoginPresenter;
import app.ui.login.presenter.LoginResultHandler;
import app.util.FileUtils;
import app.util.MarketHelper;
import app.util.StringUtil2;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.UserBean;
import com.tellario.vision.ui.login.FindPasswordActivity;
import com.tellario.vision.ui.login.LoginActivity;
import com.tencent.mmkv.MMKV;

import java.util.AbstractMap;
import java.util.HashMap;

import api.facade.ApiService;

public final class LoginClickListener implements View.OnClickListener {
	/**
	 * Set once in the constructor; any value outside 0 to 5 reaches the default branch and selects
	 * the phone-code form.
	 */
	public final int type;
	public final LoginActivity activity;

	public LoginClickListener(LoginActivity activity, int i) {
		this.type = i;
		this.activity = activity;
	}

	// 0 sends a code, 1 logs in, 2 toggles the agreement, 3 opens password recovery, the rest switch the login mode
	@Override
	public final void onClick(View v) {
		int type = this.type;
		LoginActivity activity = this.activity;
		// Sent as the "phone" value when the phone field is blank, so the recovery screen always
		// gets that key.
		String defaultPhone = "";
		switch (type) {
			case 0:
				// With the agreement unticked, sending a code stops at a toast asking the user to
				// accept the agreements; login has the same gate.
				if (!activity.agreementChecked) {
					ToastUtils.show("请先阅读并同意相关协议");
				} else {
					int loginType;
					// Only modes 0 and 2 can request a code; with loginType 1 this case does
					// nothing.
					if ((loginType = activity.loginType) == 0) {
						if (StringUtil2.isBlankEditable(((LoginBinding) activity.binding).phoneInput.getText())) {
							ToastUtils.show(((LoginBinding) activity.binding).phoneInput.getHint().toString());
						} else {
							String phone = ((LoginBinding) activity.binding).phoneInput.getText().toString();
							// The phone is trimmed and must be 11 digits: a 1, then 3 to 9, then
							// nine more digits. For example, "13812345678" passes, while
							// "12812345678" and "1381234567" get the wrong-number toast.
							if (StringUtil2.isBlank(phone) ? true : !phone.trim().matches("^1[3-9]\\d{9}$")) {
								ToastUtils.show("请输入正确的手机号");
							} else {
								LoginPresenter presenter = (LoginPresenter) activity.presenter;
								AbstractMap params = new ParamMap();
								type = LoginActivity.DEFAULT_STATE;
								params.put("mobile", ((LoginBinding) activity.binding).phoneInput.getText().toString());
								params.put("event", "mobilelogin");
								RxStream<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.serviceType))
										.sendSms(params);
								// The presenter's view is the owner given to ResponseHandler for
								// the mapped response.
								Object owner = presenter.view;
								// run the request on a background scheduler and deliver it on the main thread
								RxScheduler background = BackgroundSchedulers.BACKGROUND;
								StreamOperator subscribed = RxHelpers.subscribeOnChecked(background, "scheduler is null", request, background);
								MainLooperScheduler mainThread = MainThreadSchedulers.MAIN_THREAD;
								if (mainThread == null) {
									throw new NullPointerException("scheduler == null");
								}
								int bufferSize = RxBuffers.BUFFER_SIZE;
								// A non-positive RxBuffers.BUFFER_SIZE throws before the
								// ObserveOnOperator is built, with the value appended to the
								// message.
								if (bufferSize <= 0) {
									throw new IllegalArgumentException(RxHelpers.appendValue(bufferSize,
											"bufferSize > 0 required but it was "));
								}
								ObserveOnOperator observed = new ObserveOnOperator(subscribed, mainThread, bufferSize);
								ResponseHandler responseHandler = new ResponseHandler(owner, 4);
								RxStream mapped = new StreamOperator(observed, responseHandler, 0);
								// Handler numbers 1 and 2 are this request's two observer
								// callbacks. The other requests use their own pairs: 5/6 for the
								// email code, 9/10 for email login, 0/3 for password login and 7/8
								// for code login.
								LoginResultHandler nextHandler = new LoginResultHandler(presenter, 1);
								LoginResultHandler errorHandler = new LoginResultHandler(presenter, 2);
								CallbackObserver observer = new CallbackObserver(nextHandler, errorHandler);
								// Subscribing starts the request, and addDisposable afterwards
								// hands the observer to the presenter.
								mapped.subscribe(observer);
								presenter.addDisposable(observer);
							}
						}
					} else if (loginType == 2) {
						// For a code request the email is only checked for blankness; the "@" test
						// applies only at login.
						if (StringUtil2.isBlankEditable(((LoginBinding) activity.binding).emailInput.getText())) {
							ToastUtils.show(((LoginBinding) activity.binding).emailInput.getHint().toString());
						} else {
							LoginPresenter presenter = (LoginPresenter) activity.presenter;
							AbstractMap params = new ParamMap();
							type = LoginActivity.DEFAULT_STATE;
							params.put("email", ((LoginBinding) activity.binding).emailInput.getText().toString());
							// sendEmsCode receives only the email, without the "event" key that
							// the SMS request carries.
							RxStream<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.serviceType))
									.sendEmsCode(params);
							Object owner = presenter.view;
							RxScheduler background = BackgroundSchedulers.BACKGROUND;
							StreamOperator subscribed = RxHelpers.subscribeOnChecked(background, "scheduler is null", request, background);
							MainLooperScheduler mainThread = MainThreadSchedulers.MAIN_THREAD;
							if (mainThread == null) {
								throw new NullPointerException("scheduler == null");
							}
							int bufferSize = RxBuffers.BUFFER_SIZE;
							if (bufferSize <= 0) {
								throw new IllegalArgumentException(RxHelpers.appendValue(bufferSize, "bufferSize > 0 required but it was "));
							}
							ObserveOnOperator observed = new ObserveOnOperator(subscribed, mainThread, bufferSize);
							ResponseHandler responseHandler = new ResponseHandler(owner, 4);
							RxStream mapped = new StreamOperator(observed, responseHandler, 0);
							LoginResultHandler nextHandler = new LoginResultHandler(presenter, 5);
							LoginResultHandler errorHandler = new LoginResultHandler(presenter, 6);
							CallbackObserver observer = new CallbackObserver(nextHandler, errorHandler);
							mapped.subscribe(observer);
							presenter.addDisposable(observer);
						}
					}
				}
				break;
			case 1:
				if (!activity.agreementChecked) {
					ToastUtils.show("请先阅读并同意相关协议");
				} else if (activity.loginType == 2) {
					if (StringUtil2.isBlankEditable(((LoginBinding) activity.binding).emailInput.getText())) {
						ToastUtils.show(((LoginBinding) activity.binding).emailInput.getHint().toString());
					} else {
						String email = ((LoginBinding) activity.binding).emailInput.getText().toString();
						// An email passes when it is not blank and contains "@". For example,
						// "a@b" passes and "ab" shows the invalid-email toast.
						if (!StringUtil2.isBlank(email) && email.contains("@")) {
							if (StringUtil2.isBlankEditable(((LoginBinding) activity.binding).codeInput.getText())) {
								ToastUtils.show("请输入验证码");
							} else {
								// The progress indicator appears only after every field has
								// passed, just before the request; code sending never shows it.
								ProgressHelper.show(activity);
								LoginPresenter presenter = (LoginPresenter) activity.presenter;
								AbstractMap params = new ParamMap();
								type = LoginActivity.DEFAULT_STATE;
								params.put("email", ((LoginBinding) activity.binding).emailInput.getText().toString());
								params.put("code", ((LoginBinding) activity.binding).codeInput.getText().toString());
								// The device model is read from the MMKV store "first" under
								// "deviceModel", and is empty when that key was never written.
								params.put("device_model", MMKV.mmkvWithID("first").getString("deviceModel", ""));
								params.put("device_name", MarketHelper.getDeviceName(activity.activity));
								params.put("version", FileUtils.getAppVersion(activity.activity));
								RxStream<BaseResponse<UserBean>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.serviceType))
										.loginByEmail(params);
								Object owner = presenter.view;
								RxScheduler background = BackgroundSchedulers.BACKGROUND;
								StreamOperator subscribed = RxHelpers.subscribeOnChecked(background, "scheduler is null", request, background);
								MainLooperScheduler mainThread = MainThreadSchedulers.MAIN_THREAD;
								if (mainThread == null) {
									throw new NullPointerException("scheduler == null");
								}
								int bufferSize = RxBuffers.BUFFER_SIZE;
								if (bufferSize <= 0) {
									throw new IllegalArgumentException(RxHelpers.appendValue(bufferSize,
											"bufferSize > 0 required but it was "));
								}
								ObserveOnOperator observed = new ObserveOnOperator(subscribed, mainThread, bufferSize);
								ResponseHandler responseHandler = new ResponseHandler(owner, 4);
								RxStream mapped = new StreamOperator(observed, responseHandler, 0);
								LoginResultHandler nextHandler = new LoginResultHandler(presenter, 9);
								LoginResultHandler errorHandler = new LoginResultHandler(presenter, 10);
								CallbackObserver observer = new CallbackObserver(nextHandler, errorHandler);
								mapped.subscribe(observer);
								presenter.addDisposable(observer);
							}
						} else {
							ToastUtils.show("请输入正确的邮箱");
						}
					}
				} else {
					if (StringUtil2.isBlankEditable(((LoginBinding) activity.binding).phoneInput.getText())) {
						ToastUtils.show(((LoginBinding) activity.binding).phoneInput.getHint().toString());
					} else {
						String phone = ((LoginBinding) activity.binding).phoneInput.getText().toString();
						// The same phone pattern as for code requests; it runs before the
						// mode-specific field, so a bad number is reported first.
						if (StringUtil2.isBlank(phone) ? true : !phone.trim().matches("^1[3-9]\\d{9}$")) {
							ToastUtils.show("请输入正确的手机号");
						} else if (activity.loginType == 0 && StringUtil2.isBlankEditable(((LoginBinding) activity.binding).codeInput.getText())) {
							ToastUtils.show("请输入验证码");
						} else if (activity.loginType == 1 && StringUtil2.isBlankEditable(((LoginBinding) activity.binding).passwordInput.getText())) {
							ToastUtils.show("请输入密码");
						} else {
							ProgressHelper.show(activity);
							// Only loginType 1 uses the password endpoint "login"; every other
							// value here, 0 included, uses "loginByMobile" with the code.
							if (activity.loginType == 1) {
								LoginPresenter presenter = (LoginPresenter) activity.presenter;
								AbstractMap params = new ParamMap();
								type = LoginActivity.DEFAULT_STATE;
								params.put("mobile", ((LoginBinding) activity.binding).phoneInput.getText().toString());
								params.put("password", ((LoginBinding) activity.binding).passwordInput.getText().toString());
								params.put("device_model", MMKV.mmkvWithID("first").getString("deviceModel", ""));
								params.put("device_name", MarketHelper.getDeviceName(activity.activity));
								params.put("version", FileUtils.getAppVersion(activity.activity));
								RxStream<BaseResponse<UserBean>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.serviceType))
										.login(params);
								Object owner = presenter.view;
								RxScheduler background = BackgroundSchedulers.BACKGROUND;
								StreamOperator subscribed = RxHelpers.subscribeOnChecked(background, "scheduler is null", request, background);
								MainLooperScheduler mainThread = MainThreadSchedulers.MAIN_THREAD;
								if (mainThread == null) {
									throw new NullPointerException("scheduler == null");
								}
								int bufferSize = RxBuffers.BUFFER_SIZE;
								if (bufferSize <= 0) {
									throw new IllegalArgumentException(RxHelpers.appendValue(bufferSize, "bufferSize > 0 required but it was "));
								}
								ObserveOnOperator observed = new ObserveOnOperator(subscribed, mainThread, bufferSize);
								ResponseHandler responseHandler = new ResponseHandler(owner, 4);
								RxStream mapped = new StreamOperator(observed, responseHandler, 0);
								LoginResultHandler nextHandler = new LoginResultHandler(presenter, 0);
								LoginResultHandler errorHandler = new LoginResultHandler(presenter, 3);
								CallbackObserver observer = new CallbackObserver(nextHandler, errorHandler);
								mapped.subscribe(observer);
								presenter.addDisposable(observer);
							} else {
								LoginPresenter presenter = (LoginPresenter) activity.presenter;
								AbstractMap params = new ParamMap();
								type = LoginActivity.DEFAULT_STATE;
								params.put("mobile", ((LoginBinding) activity.binding).phoneInput.getText().toString());
								params.put("code", ((LoginBinding) activity.binding).codeInput.getText().toString());
								params.put("device_model", MMKV.mmkvWithID("first").getString("deviceModel", ""));
								params.put("device_name", MarketHelper.getDeviceName(activity.activity));
								params.put("version", FileUtils.getAppVersion(activity.activity));
								RxStream<BaseResponse<UserBean>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.serviceType))
										.loginByMobile(params);
								Object owner = presenter.view;
								RxScheduler background = BackgroundSchedulers.BACKGROUND;
								StreamOperator subscribed = RxHelpers.subscribeOnChecked(background, "scheduler is null", request, background);
								MainLooperScheduler mainThread = MainThreadSchedulers.MAIN_THREAD;
								if (mainThread == null) {
									throw new NullPointerException("scheduler == null");
								}
								int bufferSize = RxBuffers.BUFFER_SIZE;
								if (bufferSize <= 0) {
									throw new IllegalArgumentException(RxHelpers.appendValue(bufferSize, "bufferSize > 0 required but it was "));
								}
								ObserveOnOperator observed = new ObserveOnOperator(subscribed, mainThread, bufferSize);
								ResponseHandler responseHandler = new ResponseHandler(owner, 4);
								RxStream mapped = new StreamOperator(observed, responseHandler, 0);
								LoginResultHandler nextHandler = new LoginResultHandler(presenter, 7);
								LoginResultHandler errorHandler = new LoginResultHandler(presenter, 8);
								CallbackObserver observer = new CallbackObserver(nextHandler, errorHandler);
								mapped.subscribe(observer);
								presenter.addDisposable(observer);
							}
						}
					}
				}
				break;
			case 2:
				// Flips the flag and swaps the checkbox image to match, so the picture follows
				// agreementChecked.
				activity.agreementChecked = !activity.agreementChecked;
				((LoginBinding) activity.binding).agreementCheck.setImageResource(activity.agreementChecked ? 2131231034 : 2131231032);
				break;
			case 3: {
				HashMap params = new HashMap<>();
				type = LoginActivity.DEFAULT_STATE;
				// A typed phone number is carried over to the recovery screen.
				if (!StringUtil2.isBlankEditable(((LoginBinding) activity.binding).phoneInput.getText())) {
					defaultPhone = ((LoginBinding) activity.binding).phoneInput.getText().toString();
				}

				params.put("phone", defaultPhone);
				ActivityNavigator.openActivity(activity.activity, params, FindPasswordActivity.class);
				break;
			}
			case 4:
				// 4 selects the password form, 5 the email form and any other value the phone-code
				// form; updateLoginMode then refreshes the screen for the new loginType.
				activity.loginType = 1;
				LoginActivity.updateLoginMode(activity);
				break;
			case 5:
				activity.loginType = 2;
				LoginActivity.updateLoginMode(activity);
				break;
			default:
				activity.loginType = 0;
				LoginActivity.updateLoginMode(activity);
		}
	}
}
