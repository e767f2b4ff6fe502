/*
 * Builds its layout in code: a ListView above an optional input row. The list shows the fragment's
 * in-memory messages through an ArrayAdapter. Pressing the button appends the trimmed input text,
 * refreshes the list and clears the field. The input row is shown unless the "showinput" argument
 * is false; this code reads no other argument. Messages live only in this fragment instance.
 */
package com.ralnora.farmcourses.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The chat of a class room (arguments: "chatType" 3 for a chat room, "userId" the room, and
 * "showinput" whether the input row is shown): the room's messages in a list, newest last, and
 * an input row whose sent text joins the list.
 */
public class ChatFragment extends Fragment {

    private final ArrayList<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static ChatFragment newInstance(Bundle args) {
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        // ALWAYS_SCROLL moves to the last row whenever the data changes, so a newly sent message
        // comes into view.
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        // The adapter wraps the messages list itself, so adding to messages and calling
        // notifyDataSetChanged updates the list.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, messages);
        list.setAdapter(adapter);
        // A height of 0 with weight 1 lets the list fill the height the input row leaves.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        Bundle args = getArguments();
        // Missing arguments and a missing "showinput" key both count as showing the input row.
        if (args == null || args.getBoolean("showinput", true)) {
            LinearLayout inputRow = new LinearLayout(getContext());
            final EditText input = new EditText(getContext());
            Button send = new Button(getContext());
            send.setText("发送");
            send.setOnClickListener(v -> {
                String text = input.getText().toString().trim();
                // Text that is blank after trimming is not added and stays in the field.
                if (!TextUtils.isEmpty(text)) {
                    messages.add(text);
                    adapter.notifyDataSetChanged();
                    input.setText("");
                }
            });
            // A width of 0 with weight 1 gives the field whatever width the button leaves.
            inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            inputRow.addView(send);
            root.addView(inputRow);
        }
        return root;
    }
}
