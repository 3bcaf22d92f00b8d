package com.example.millennium_student.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over a caller's list: a subclass names the row layout and fills a row; a tap on a
 * row reaches the OnItemClickListener with its position and item.
 */
public abstract class BaseRecyclersAdapter<T> extends RecyclerView.Adapter<BaseRecyclersAdapter.Holder> {
    protected Context context;
    protected List<T> list;
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclersAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object o);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void convert(Holder holder, T item, int position);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = list.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(position, item);
        });
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public Holder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V get(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public Holder setText(int id, CharSequence text) {
            ((TextView) get(id)).setText(text);
            return this;
        }
    }
}
