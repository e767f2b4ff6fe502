/*
 * Lets a logged-in user change their password. onCreate does all the setup itself: it finds the
 * three fields and wires the title bar, whose left button goes back and whose right button
 * validates the input locally. Only when every check passes are the old and new passwords, with
 * the user id from MyApplication, sent through mDataInterface.modifyPassword. On success the saved
 * userId preference is reset and SuccessActivity opens, and this screen closes.
 */
package com.ralnora.farmnews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.request.ModifyPasswordRequestEntity;
import com.ralnora.farmnews.util.AnalyticsUtil;
import com.ralnora.farmnews.util.SharedPreferencesUtil;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.http.HttpResponse;
import com.ralnora.farmnews.widget.TitleBar;

/**
 * 修改密码
 * 
 */
public class ModifyPasswordActivity extends BaseActivity
{ 
	private TitleBar ModifyPasswordTitleBar; 
	EditText et_old_password;  
	EditText et_new_password;
	EditText et_new_password_again;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);

		// Views are looked up here, right after setContentView, because the title-bar listeners
		// below read these fields.
		et_old_password = (EditText) findViewById(R.id.et_old_password);
		et_new_password = (EditText) findViewById(R.id.et_new_password);
		et_new_password_again = (EditText) findViewById(R.id.et_new_password_again);
		ModifyPasswordTitleBar = (TitleBar) findViewById(R.id.password_title);
		ModifyPasswordTitleBar.setTitle("修改密码");
		ModifyPasswordTitleBar.setRightButtonVisibility(View.VISIBLE);
		ModifyPasswordTitleBar.setRightButtonTitle("确定");

		ModifyPasswordTitleBar.setLeftButtonOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				onBackPressed();
			}
		});

		ModifyPasswordTitleBar.setRightButtonOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Checks run in a fixed order and stop at the first failure, so only one toast
				// appears. The order is: old empty, new empty, repeat empty, then each new entry
				// must be 6 to 16 characters inclusive (5 or 17 is rejected, 6 and 16 pass). Then
				// the two new entries must match, and the new password must differ from the old
				// one.
				if (et_old_password.getText().toString().length() == 0)
				{
					ToastUtil.show(mContext, "请输入旧密码");
				} else if (et_new_password.getText().toString().length() == 0)
				{
					ToastUtil.show(mContext, "请输入新密码");
				} else if (et_new_password_again.getText().toString().length() == 0)
				{
					ToastUtil.show(mContext, "请再次输入新密码");
				} else if (et_new_password.getText().toString().length() < 6 || et_new_password.getText().toString().length() > 16)
				{
					ToastUtil.show(mContext, "请输入6-16位新密码");
				} else if (et_new_password_again.getText().toString().length() < 6 || et_new_password_again.getText().toString().length() > 16)
				{
					ToastUtil.show(mContext, "请输入6-16位新密码");
				} else
				{
					if (!et_new_password_again.getText().toString().equals(et_new_password.getText().toString()))
					{
						ToastUtil.show(mContext, "两次输入密码不一致");
					} else
					{
						if (et_old_password.getText().toString().equals(et_new_password.getText().toString()))
						{
							ToastUtil.show(mContext, "输入新旧密码一致");
						} else
						{
							ModifyPasswordRequestEntity requestEntity = new ModifyPasswordRequestEntity();
							requestEntity.setUserId(MyApplication.getInstance().getUserId());
							requestEntity.setUserOldPassword(et_old_password.getText().toString());
							requestEntity.setUserNewPassword(et_new_password.getText().toString());

							// This request is reached only after every local check above has
							// passed.
							mDataInterface.modifyPassword(mContext, requestEntity, new HttpResponse(String.class)
							{
								@Override
								public void onFailure(int status, String message)
								{
									// Only status 103 shows a message; any other failure status
									// returns without feedback and the screen stays open.
									if (status == 103)
										ToastUtil.show(mContext, "旧密码不正确");
								}

								@Override
								public void onSuccess(Object data)
								{
									// The new password is read from the field before finish(), and
									// SuccessActivity gets it with "from" set to "modify".
									SharedPreferencesUtil.putInt(mContext, "userId", 0);
									Intent intent = new Intent(mContext, SuccessActivity.class);
									intent.putExtra("from", "modify");
									intent.putExtra("password", et_new_password.getText().toString());
									startActivity(intent);
									finish();
								}
							});
						}
					}
				}
			}
		});

	}

	@Override
	protected void findView()
	{

	}

	@Override
	protected void initUI()
	{

	}

	@Override
	protected void initListener()
	{

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AnalyticsUtil.onPageStart("修改密码");
	}

	@Override
	protected void onPause()
	{
		// Pairs with the onPageStart call in onResume, so each visible period is tracked as one
		// page visit.
		AnalyticsUtil.onPageEnd();
		super.onPause();
	}

}
