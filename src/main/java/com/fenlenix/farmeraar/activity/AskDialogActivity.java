/*
 * Full-window chooser for how to ask a question. Expert consultation and the community each open
 * their own page and close this one, and the close icon just finishes. The ordinary-question
 * option opens AskToActivity and waits for its result. When that result is AskToActivity.ASK, the
 * code is passed on as this page's own result before it closes.
 */
package com.fenlenix.farmeraar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.shequ.ExpertConsultationActivity;

public class AskDialogActivity extends Activity {
    public static final String CHANGE="CHANGE";
    public  static int SKIPTOCOMMUNIT=0x155;
    private ImageView imgAskClose;
    private ImageView imgAskyiban;
    private ImageView imgAskExpert;
    private ImageView imgexpertcommunity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_dialog);

        // The window's layout attributes are set to fill the parent in both width and height, so
        // the dialog-style page covers the screen.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.FILL_PARENT;

        imgAskClose=this.findViewById(R.id.imageView3);
        imgAskyiban=this.findViewById(R.id.img_ask_yiban);
        imgAskExpert=this.findViewById(R.id.img_ask_expert);
        imgexpertcommunity=this.findViewById(R.id.img_expert_community);

        /**
         * 专家咨询
         */
        imgAskExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after the launch takes this chooser off the back stack, so Back from
                // the consultation page does not return here.
                startActivity(new Intent(AskDialogActivity.this, ExpertConsultationActivity.class));
                finish();
            }
        });


        imgAskyiban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 123 must match the check in onActivityResult. This page stays open
                // underneath until AskToActivity returns.
                startActivityForResult(new Intent(AskDialogActivity.this, AskToActivity.class),123);
            }
        });
        imgexpertcommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AskDialogActivity.this, CommunityActivity.class));
                finish();
            }
        });
        imgAskClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AskToActivity.ASK is passed on as this page's result, so its own caller
        // can react to it. Any other result just closes the page.
        if (requestCode==123&&resultCode==AskToActivity.ASK){
            setResult(AskToActivity.ASK);
            finish();
        }
        finish();
    }
}
