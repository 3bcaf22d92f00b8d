/*
 * Drives a strip of picture cells for one set of image URLs. The list given to addPicture is kept
 * by reference, and getItemCount and onBindViewHolder both read its size to decide whether a
 * trailing add cell exists; every click goes to the OnPicOperationListener, so the owner changes
 * the list itself.
 */
package com.example.millennium_student.ui.food.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.millennium_student.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of picked pictures, each with a delete mark, then an add cell while fewer than maxCount
 * are picked. It shows the list it was given, so the owner may change it and notify.
 */
public class AddPictureAdapter extends RecyclerView.Adapter<AddPictureAdapter.Holder> {
    private final Context context;
    private final int maxCount;
    /**
     * Starts empty, so before addPicture is called the adapter shows a single add cell.
     */
    private List<String> pictures = new ArrayList<>();
    private OnPicOperationListener listener;

    public interface OnPicOperationListener {
        void onAddPicClick();

        void onPicClick(String url);

        void onDelClick(int pos, String url);
    }

    public AddPictureAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
    }

    public void setOnPicOperationListener(OnPicOperationListener listener) {
        this.listener = listener;
    }

    public void addPicture(List<String> pictures) {
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 3: two pictures give three items, the third being the add cell;
        // three pictures give three items and no add cell.
        return pictures.size() < maxCount ? pictures.size() + 1 : pictures.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_add_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The index equal to the list size can only be the trailing add cell, because getItemCount
        // adds that extra item only while there is room.
        boolean add = position == pictures.size();
        holder.add.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.img.setVisibility(add ? View.GONE : View.VISIBLE);
        holder.del.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            // The listener is called without a null check, so it has to be set before a cell can
            // be clicked.
            holder.add.setOnClickListener(v -> listener.onAddPicClick());
            return;
        }
        String url = pictures.get(position);
        Glide.with(context).load(url).into(holder.img);
        holder.img.setOnClickListener(v -> listener.onPicClick(url));
        // position is captured at bind time; after the owner removes a picture it must notify so
        // later cells are rebound with their new indexes.
        holder.del.setOnClickListener(v -> listener.onDelClick(position, url));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final View add;
        final View del;

        Holder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            add = itemView.findViewById(R.id.add);
            del = itemView.findViewById(R.id.del);
        }
    }
}
