/*
 * A search bar view built from a layout with a text field, a search action, a cancel action and a
 * clear icon. Searches go out as RxBus events instead of direct callbacks: the search action or
 * the keyboard's search key posts the current text under "community_search", and cancel posts an
 * empty string under "community_cancel_search". The clear icon shows only while the field has
 * focus and contains text, and is rechecked on each text or focus change.
 */
package com.normetix.common.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetix.base.application.NormetixApp;
import com.normetix.common.R;
import com.normetix.common.RxBus;

public class SearchBar extends FrameLayout{

    private TextView txtCancel;
    private TextView txtSearch;
    private ImageView imgClearText;
    private EditText edtSearchContent;

    public SearchBar(@NonNull Context context) {
        this(context, null);
    }

    public SearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so init runs once whichever one the layout
     * inflater uses.
     */
    public SearchBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_search_bar, this);
        txtCancel = (TextView) this.findViewById(R.id.txt_cancel);
        txtSearch = (TextView) this.findViewById(R.id.txt_search_action);
        imgClearText = (ImageView) this.findViewById(R.id.img_clear_text);
        edtSearchContent = (EditText) this.findViewById(R.id.edt_search_content);
        // Starts hidden because the field begins empty; refreshClearTextState handles later
        // changes.
        imgClearText.setVisibility(INVISIBLE);
        txtSearch.setTextColor(NormetixApp.primaryColor());
        txtCancel.setOnClickListener(view -> cancelSearch());
        txtSearch.setOnClickListener((View v) -> searchText());
        // Clearing the text fires the watcher below, which hides the icon again.
        imgClearText.setOnClickListener((View v) -> edtSearchContent.setText(""));
        edtSearchContent.setOnFocusChangeListener((View v, boolean hasFocus) -> refreshClearTextState());
        edtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshClearTextState();
            }
        });
        // Returning false lets the keyboard's default handling of the action run after the search
        // event is posted.
        edtSearchContent.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                searchText();
            }
            return false;
        });
    }

    /**
     * The new text triggers the watcher, so the clear icon follows it; a null Boolean throws on
     * unboxing when search is read.
     */
    public void setDefaultSearchText(String searchText, Boolean search) {
        this.edtSearchContent.setText(searchText);
        if(search) {
            this.searchText();
        }
    }

    private void cancelSearch() {
        RxBus.getDefault().post("community_cancel_search","");
    }

    private void searchText() {
        RxBus.getDefault().post("community_search",edtSearchContent.getText().toString());
    }

    private void refreshClearTextState() {
        // Both conditions are needed: a focused empty field or an unfocused field with text both
        // hide the icon.
        if(this.edtSearchContent.hasFocus() && this.edtSearchContent.getText().length() > 0) {
            this.imgClearText.setVisibility(VISIBLE);
        } else {
            this.imgClearText.setVisibility(INVISIBLE);
        }
    }
}
