/*
 * Shows a single phone-number field. findView inflates the layout and finds the input.
 * BtnConfirmClick wraps the typed text in a QuestionPhoneEventBus, hands it to c.a().e, then goes
 * back.
 */
package com.ralnora.farmnews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.entity.entity.QuestionPhoneEventBus;
import com.ypy.eventbus.c;

public class ModifyPhoneActivity extends BaseActivity
{
	private EditText et_phone_number;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void findView()
	{
		setContentView(R.layout.activity_modify_phone);
		et_phone_number = (EditText) findViewById(R.id.et_phone_number);
	}

	@Override
	protected void initUI()
	{

	}

	@Override
	protected void initListener()
	{

	}

	public void BtnConfirmClick(View v)
	{
		c.a().e(new QuestionPhoneEventBus(et_phone_number.getText().toString()));
		onBackPressed();
		// The zero resources after onBackPressed remove the exit transition animation.
		overridePendingTransition(0, 0);
	}

}
