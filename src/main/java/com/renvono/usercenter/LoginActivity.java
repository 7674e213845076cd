/*
 * Runs the login screen: the account form, QQ, WeChat and Weibo sign-in, and the server calls
 * behind them. A password login goes through UserLogin, which posts the MD5 of the password and
 * decrypts and parses the JSON reply. On success it calls UserBoxTokenCheck, and only once that
 * check succeeds are BoxToken and User_ID written to preferences and the screen closed.
 * UserThirdLogin accepts an already-obtained openid and saves the session straight from one reply.
 * Both paths share the userName, userPwd, BoxTokens and User_IDs fields, and both open
 * RechargeActivity first when the launching intent carried BorS 2.
 */
package com.renvono.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.renvono.base.BaseActivity;
import com.renvono.core.AESCode;
import com.renvono.core.DBUtilImpl;
import com.renvono.core.MD5;
import com.renvono.core.MyApplication;
import com.renvono.core.MyDialog;
import com.renvono.core.PreferencesUtils;
import com.renvono.core.UserInfoEntity;
import com.renvono.core.ValidateUtilImpl;
import com.renvono.http.HttpManager;
import com.renvono.http.JointParams;
import com.renvono.http.UserCenterHttpBiz;
import com.renvono.paycenter.RechargeActivity;
import com.renvono.wywan.R;
import com.renvono.wywan.thirdlogin.QQLogin;
import com.renvono.wywan.thirdlogin.WeiBoLogin;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import net.sourceforge.simcpuxs.LogUtil;
import net.sourceforge.simcpuxs.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	private TextView login_qq,login_wechat,login_webo,forget_pwd;
	private QQLogin qqLogin;
	private WeiBoLogin weiBoLogin;
	/**
	 * Static handle to the most recently created instance, set in onCreate and never cleared here.
	 */
	public static LoginActivity instence=null;
	private Button login_btn,to_register_btn;
	private ImageView back;
	private EditText accountEditText,pwdEditText;
	private String userName;
	private MyDialog myDialog;
	/**
	 * Token from the login reply, held until UserBoxTokenCheck succeeds and writes it to
	 * preferences.
	 */
	private String BoxTokens=null;
	private DBUtilImpl dbUtil;
	private int User_IDs;
	private String userPwd=null;
	/**
	 * Read from the intent extra "isChangePwd" in initViews; when true, the saved password is not
	 * pre-filled.
	 */
	private boolean isChangPwd;
	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	//为2时登录成功后进入充值界面
	private int BorS;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		dbUtil=new DBUtilImpl(this);
		instence = this;
		// initViews must run before the password pre-fill below, because it is what sets
		// isChangPwd from the intent.
		initViews();
		initEnvent();
		//设置用户上次登录信息
		accountEditText.setText(PreferencesUtils.getString(this, "UserName"));
		if(isChangPwd){
			pwdEditText.setText("");
		}else{
			pwdEditText.setText(PreferencesUtils.getString(this, "PassWord"));
		}
		
		// Defaults to 1 when the extra is absent, so only callers that pass 2 get the recharge
		// screen after login.
		BorS = getIntent().getIntExtra("BorS", 1);
		qqLogin = new QQLogin(this);
	}
	
	@Override
	protected void initViews() {
		TextView title_name = (TextView) findViewById(R.id.title_name);
		title_name.setText("用户登录");
		back = (ImageView) findViewById(R.id.back);
		accountEditText=(EditText) findViewById(R.id.login_user);
		pwdEditText=(EditText) findViewById(R.id.login_pwd);
		login_btn=(Button) findViewById(R.id.login_btn);
		to_register_btn=(Button) findViewById(R.id.to_register_btn);
		forget_pwd=(TextView) findViewById(R.id.forget_pwd);
		isChangPwd=getIntent().getBooleanExtra("isChangePwd", false);
		login_qq=(TextView) findViewById(R.id.login_qq);
		login_webo=(TextView)findViewById(R.id.login_webo);
		login_wechat=(TextView)findViewById(R.id.login_wechat);
	}

	@Override
	protected void initEnvent() {
		login_btn.setOnClickListener(listener);
		back.setOnClickListener(listener);
		to_register_btn.setOnClickListener(listener);
		forget_pwd.setOnClickListener(listener);
		login_qq.setOnClickListener(listener);
		login_webo.setOnClickListener(listener);
		login_wechat.setOnClickListener(listener);
	}
	/**
	 * 事件监听
	 */
	private View.OnClickListener listener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.forget_pwd:	//忘记密码
				Intent intent2=new Intent(LoginActivity.this,ForgetPwdActivity.class);
				startActivity(intent2);
				break;
			case R.id.login_btn:	//用户登录
				userName=accountEditText.getText().toString();
				userPwd=pwdEditText.getText().toString();
				// The name is rejected only when it fails both the username rule and the email
				// pattern, so a well-formed email passes even if it breaks the username rule.
				if(!ValidateUtilImpl.CheckUserName(userName) && !ValidateUtilImpl.matchEmail(userName)){
					Util.showToast(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.username_rule));
				}else{
					if(ValidateUtilImpl.isEmpty(userPwd)){
						Util.showToast(LoginActivity.this, "请填密码!");
					}else{
						UserLogin();
					}
				}
				break;
			case R.id.to_register_btn:	//注册按钮，界面跳转
				Intent intent=new Intent(LoginActivity.this,RegisterActivity.class);
				startActivity(intent);
				break;
			case R.id.login_qq:		//qq登陆
		         // A new Tencent instance is created on each tap; if its session is already valid
		         // the tap does nothing.
		         Tencent mTencent = Tencent.createInstance(
		        		 QQ_APP_ID, getApplicationContext());
		         if (!mTencent.isSessionValid()) {
		             /* 登录 */
		             mTencent.login(LoginActivity.this, "all", qqLogin);
		         }
				break;
			case R.id.login_wechat:		//微信登录
				if (!MyApplication.api.isWXAppInstalled()) {
		            Util.showToast(LoginActivity.this,"您还未安装微信客户端!"); 
		        } else {
		            // 注册到微信
		        	MyApplication.api.registerApp("YOUR_WECHAT_APP_ID");
		            SendAuth.Req req = new SendAuth.Req();
		            req.scope = "snsapi_userinfo";
		            req.state = "wechat_sdk_demo_test";
		            MyApplication.api.sendReq(req);
		        }
				break;
			case R.id.login_webo:		//微博登录
				// Kept in a field so that onActivityResult can pass the SSO result to its handler.
				weiBoLogin=new WeiBoLogin(LoginActivity.this);
				break;
			case R.id.back:
				finish();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * 用户登录
	 */
	public void UserLogin() {
		//进度条对话框
		myDialog=new MyDialog(this, LoginActivity.this.getResources().getString(R.string.loginging));
		myDialog.show();
		// Only the MD5 of the password goes in the request, but the text as typed is saved in
		// preferences, which is what onCreate pre-fills next time.
		HttpUtils httpPost = new HttpUtils();
		// 创建请求参数
		String ip=PreferencesUtils.getString(this, "IP");
		final String PassWord=MD5.md5(userPwd);
		//存入用户信息
		PreferencesUtils.putString(this, "UserName", userName);
		PreferencesUtils.putString(this, "PassWord", userPwd);
		// post请求服务器数据;
		httpPost.send(HttpRequest.HttpMethod.POST,HttpManager.User,UserCenterHttpBiz.User(JointParams.Login(userName, PassWord,ip,this),this),new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String msg) {
				if(myDialog!=null){
					myDialog.dismiss();
				}
				
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					// 解密字符串
					String decode = AESCode.desEncrypt(responseInfo.result,
							"i3pC4XEBtN+2puR7Hp4mBw==", "Ltmfl4e+ErqOsX==");
					JSONObject jsonObject = new JSONObject(decode);
					// Any Status other than 1 shows the server's Err_Msg; a reply lacking an
					// expected key throws JSONException, which is only logged.
					if(jsonObject.getInt("Status")==1){
						BoxTokens=jsonObject.getString("BoxToken");
						User_IDs=jsonObject.getInt("User_ID");
						//将用户信息插入数据库
						UserInfoEntity userInfo=new UserInfoEntity();
						userInfo.UserID=User_IDs;
						userInfo.UserName=userName;
						userInfo.PassWord=PassWord;
						// The user row is inserted only when no row with this name exists, so an
						// existing row keeps its old stored password hash.
						if(!dbUtil.CheckUserInfoForName(userName)){
							dbUtil.InsertUser(userInfo);
						}
						//统计登陆
						String name = accountEditText.getText().toString();
						MobclickAgent.onProfileSignIn(name);
						//存入手机号
						PreferencesUtils.putString(LoginActivity.this, "mobilePhone", jsonObject.getString("Mobile"));
						// The session is not saved yet; UserBoxTokenCheck saves it and finishes
						// only if the token passes a second server check.
						UserBoxTokenCheck(jsonObject.getInt("User_ID"),jsonObject.getString("BoxToken"));
						
					}else{
						Util.showToast(LoginActivity.this, "登录失败：原因"+jsonObject.getString("Err_Msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					// The dialog is dismissed here even while the token check is still in flight,
					// so it is closed before that second call returns.
					if(myDialog!=null){
						myDialog.dismiss();
					}
				}
			}
		});
	}
	/**
     * 第三方登录
     * @param Openid
     * @param LoginType
     */
	public void UserThirdLogin(String Openid,final String LoginType) {
		//进度条对话框
		myDialog=new MyDialog(this, LoginActivity.this.getResources().getString(R.string.loginging));
		myDialog.show();
		HttpUtils httpPost = new HttpUtils();
		// 创建请求参数
		String ip=PreferencesUtils.getString(this, "IP");
		// post请求服务器数据;
		httpPost.send(HttpRequest.HttpMethod.POST,HttpManager.User,UserCenterHttpBiz.User(JointParams.ThirdLogin(Openid, LoginType,ip,this),this),new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String msg) {
				if(myDialog!=null){
					myDialog.dismiss();
				}
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					// 解密字符串
					String decode = AESCode.desEncrypt(responseInfo.result,
							"i3pC4XEBtN+2puR7Hp4mBw==", "Ltmfl4e+ErqOsX==");
					JSONObject jsonObject = new JSONObject(decode);
					int status = jsonObject.getInt("Status");
					if(status == 1){
						//保存用户信息
						BoxTokens=jsonObject.getString("BoxToken");
						User_IDs=jsonObject.getInt("User_ID");
						// These fields are overwritten with the server's account name and password
						// field, replacing any typed values.
						userName=jsonObject.getString("UserName");
						userPwd=jsonObject.getString("Password");
						int IsFirst=jsonObject.getInt("IsFirst");
						
						//将用户信息插入数据库
						UserInfoEntity userInfo=new UserInfoEntity();
						userInfo.UserID=User_IDs;
						userInfo.UserName=userName;
						userInfo.PassWord=userPwd;
						if(!dbUtil.CheckUserInfoForName(userName)){
							dbUtil.InsertUser(userInfo);
						}
						//统计登录
						MobclickAgent.onProfileSignIn(userName);
						PreferencesUtils.putString(LoginActivity.this, "UserName", userName);
						PreferencesUtils.putString(LoginActivity.this, "BoxToken", BoxTokens);
						//存入手机号
						PreferencesUtils.putString(LoginActivity.this, "mobilePhone", jsonObject.getString("Mobile"));
						PreferencesUtils.putInt(LoginActivity.this, "User_ID", User_IDs);
						//是直接充值压入充值界面
						if(BorS == 2)
							startActivity(new Intent(LoginActivity.this, RechargeActivity.class));
						//IsFirst是否第一次注册
						if(IsFirst == 1){
							Util.showToast(LoginActivity.this, "登录成功,您的平台账号、密码已发送至“消息中心”，请注意查收并及时修改密码");
						}
						finish();
					}else{
							Util.showToast(LoginActivity.this, "登录失败：原因" + jsonObject.getString("Err_Msg"));
						}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					if(myDialog!=null){
						myDialog.dismiss();
					}
				}
			}
		});
	}
	
	/**
	 * 校验账号的盒子令牌
	 * @param User_ID 账号ID
	 * @param boxToken	盒子令牌
	 */
	private void UserBoxTokenCheck(int User_ID,	String boxToken) {
		HttpUtils httpPost = new HttpUtils();
		httpPost.send(HttpRequest.HttpMethod.POST,HttpManager.User,UserCenterHttpBiz.User(UserCenterHttpBiz.UserBoxTokenCheck(User_ID, "Box", boxToken),LoginActivity.this),
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException e, String msg) {
						Util.showToast(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.netErr));
						if(myDialog!=null){
							myDialog.dismiss();
						}
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
						// 解密字符串
						String decodeStr = AESCode.desEncrypt(responseInfo.result,"i3pC4XEBtN+2puR7Hp4mBw==", "Ltmfl4e+ErqOsX==");
						LogUtil.d("登录结果"+decodeStr);
						JSONObject json = new JSONObject(decodeStr);
						int status=json.getInt("Status");
						if(status==1){
							//保存用户信息
							PreferencesUtils.putString(LoginActivity.this, "BoxToken", BoxTokens);
							PreferencesUtils.putInt(LoginActivity.this, "User_ID", User_IDs);
							//是充值界面
							if(BorS == 2)
								startActivity(new Intent(LoginActivity.this, RechargeActivity.class));
							finish();
						}else{
							Util.showToast(LoginActivity.this, "验证失败：原因"+json.getString("Err_Msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}finally{
						if(myDialog!=null){
							myDialog.dismiss();
						}
					}
				}
			});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				// The QQ result is handed to the shared QQLogin listener only for Tencent's login
				// request code, a successful result and non-null data.
				if (requestCode == Tencent.REQUEST_LOGIN && resultCode == RESULT_OK && data != null) {
		            Tencent.handleResultData(data, qqLogin);
		        }
		         // Forwarded for every request code once a Weibo login has been started; the
		         // handler decides whether the result is its own.
		         if(weiBoLogin != null && weiBoLogin.getmSsoHandler() != null) {
				weiBoLogin.getmSsoHandler().authorizeCallBack(requestCode, resultCode, data);
		         }
				super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onrefresh() {

	}
}
