/*
 * Holds the views of one list row and fills them: four text fields and a round icon loaded from a
 * URL. newInstance looks the views up by id in the inflated row and hands them to the constructor.
 * setItemText then binds one row's strings, and Picasso swaps in a default avatar if the icon
 * fails to load.
 */
package com.telvemex.getfreerecharge.holders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.telvemex.getfreerecharge.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivistsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = ActivistsHolder.class.getSimpleName();
    TextView my_tv_name;
    TextView my_tv_post;
    CircleImageView subcategory_icon;
    Context context;
    TextView my_tv_name_desc;
    TextView my_tv_type_name;

    public ActivistsHolder(View itemView, TextView my_tv_name, TextView my_tv_post,
                           CircleImageView subcategory_icon, TextView my_tv_type_name,
                           TextView my_tv_name_desc) {
        super(itemView);
        this.my_tv_name = my_tv_name;
        this.my_tv_post = my_tv_post;
        this.subcategory_icon = subcategory_icon;
        this.my_tv_type_name = my_tv_type_name;
        this.my_tv_name_desc = my_tv_name_desc;
        // The context comes from the row view and is reused by Picasso and by the fallback
        // drawable lookup.
        context = itemView.getContext();


    }

    /**
     * The passed view must be the inflated row layout that contains these ids. A missing id leaves
     * its field null, and setItemText then fails with a NullPointerException.
     */
    public static ActivistsHolder newInstance(View parent) {
        TextView my_tv_name = (TextView) parent.findViewById(R.id.category_name);
        TextView my_tv_post = (TextView) parent.findViewById(R.id.subcategory_name);
        TextView my_tv_name_desc = (TextView) parent.findViewById(R.id.subcategory_desc);
        TextView my_tv_type_name = (TextView) parent.findViewById(R.id.subcategory_type);
        CircleImageView subcategory_icon = (CircleImageView) parent.findViewById(R.id.subcategoryicon);
        return new ActivistsHolder(parent, my_tv_name, my_tv_post, subcategory_icon, my_tv_type_name, my_tv_name_desc);
    }

    public void setItemText(String name, String post, String p_icon, String type_id, String type_name) {

        my_tv_name.setText(name);
        my_tv_post.setText(post);
        // type_id is shown in the description view, and type_name in the type view.
        my_tv_name_desc.setText(type_id);
        my_tv_type_name.setText(type_name);

        //loading icon
        Picasso.with(context).load(p_icon).into(subcategory_icon, new Callback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "Loading Successful");
            }

            @Override
            public void onError() {
                // When Picasso reports a failed load, the bundled avatar drawable is shown in
                // place of the icon.
                subcategory_icon.setImageDrawable(ContextCompat.getDrawable(ActivistsHolder.this.context, R.drawable.ic_action_avatar));
            }
        });
    }


    @Override
    public void onClick(View view) {

    }

}
