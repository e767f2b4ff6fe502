/*
 * Shows the publishing details of one teaching material. The static startActivity puts the model
 * into the intent under the key classMaterail, and findView reads it back and fills eight label
 * and value rows. Each row is an included layout found by its own id: its child text gets a fixed
 * label and its child detail_text gets the matching model field.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.trainingclass.model.ClassTeachingMaterialRespModel;

/**
 * 出版信息
 */

public class MaterialDetailActivity extends BaseActivity {

    private Toolbar toolbar;
    private ClassTeachingMaterialRespModel.ClassTeachingMaterialModel materialModel;


    /**
     * findView reads the same key classMaterail, so the activity should be launched through this
     * method.
     */
    public static void startActivity(Context mContext, ClassTeachingMaterialRespModel.ClassTeachingMaterialModel materialModel) {
        Intent intent = new Intent(mContext, MaterialDetailActivity.class);
        intent.putExtra("classMaterail", materialModel);
        mContext.startActivity(intent);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_material_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);

        toolbar.setTitle("出版信息");
        // The back arrow runs onBackPressed, the same path as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Precondition: the intent carries a ClassTeachingMaterialModel under the key that
        // startActivity uses, because every row below dereferences materialModel.
        materialModel = (ClassTeachingMaterialRespModel.ClassTeachingMaterialModel) getIntent().getSerializableExtra("classMaterail");


        View llayout_course_name = findViewById(R.id.llayout_matertial_name);
        // All rows share the child ids text and detail_text, so each lookup is scoped to its own
        // row view to reach the right pair.
        TextView tvCourseName = (TextView) llayout_course_name.findViewById(R.id.text);
        tvCourseName.setText("图书名");
        TextView tvCourseNameValue = (TextView) llayout_course_name.findViewById(R.id.detail_text);
        tvCourseNameValue.setText(materialModel.getMaterialName());


        View llayout_province = findViewById(R.id.llayout_matertial_province);
        TextView tvProvince = (TextView) llayout_province.findViewById(R.id.text);
        tvProvince.setText("省份");
        TextView tvProvinceValue = (TextView) llayout_province.findViewById(R.id.detail_text);
        tvProvinceValue.setText(materialModel.getProvince());


        View llayout_publish_date = findViewById(R.id.llayout_matertial_publish_date);
        TextView tvDate = (TextView) llayout_publish_date.findViewById(R.id.text);
        tvDate.setText("出版年份");
        TextView tvDateValue = (TextView) llayout_publish_date.findViewById(R.id.detail_text);
        tvDateValue.setText(materialModel.getPublishingYeah());


        View llayout_write_company = findViewById(R.id.llayout_matertial_write_company);
        TextView tvWriteCompany = (TextView) llayout_write_company.findViewById(R.id.text);
        tvWriteCompany.setText("组编单位");
        TextView tvWriteCompanyValue = (TextView) llayout_write_company.findViewById(R.id.detail_text);
        tvWriteCompanyValue.setText(materialModel.getCompileOrganization());

        View llayout_publish_company = findViewById(R.id.llayout_matertial_publish_company);
        TextView tvPublishCompany = (TextView) llayout_publish_company.findViewById(R.id.text);
        tvPublishCompany.setText("出版社");
        TextView tvPublishCompanyValue = (TextView) llayout_publish_company.findViewById(R.id.detail_text);
        tvPublishCompanyValue.setText(materialModel.getPublishingCompany());


        View llayout_price = findViewById(R.id.llayout_matertial_price);
        TextView tvPrice = (TextView) llayout_price.findViewById(R.id.text);
        tvPrice.setText("价格");
        TextView tvPriceValue = (TextView) llayout_price.findViewById(R.id.detail_text);
        // Shows two decimals followed by the yuan unit, so a price of 12.5 appears as 12.50元;
        // String.format uses the default locale, so the decimal separator follows the device.
        tvPriceValue.setText(String.format("%.2f元",materialModel.getPrice()));


        View llayout_industry = findViewById(R.id.llayout_matertial_industry);
        TextView tvIndustry = (TextView) llayout_industry.findViewById(R.id.text);
        tvIndustry.setText("产业");
        TextView tvIndustryValue = (TextView) llayout_industry.findViewById(R.id.detail_text);
        tvIndustryValue.setText(materialModel.getIndustry());


        View llayout_word_number = findViewById(R.id.llayout_matertial_word_number);
        TextView tvWordNumber = (TextView) llayout_word_number.findViewById(R.id.text);
        tvWordNumber.setText("字数");
        TextView tvWordNumberValue = (TextView) llayout_word_number.findViewById(R.id.detail_text);
        // Concatenation shows the raw value followed by the thousand-words unit, so 300 appears as
        // 300(千字).
        tvWordNumberValue.setText(materialModel.getWordQuantity() + "(千字)");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {

    }

}
