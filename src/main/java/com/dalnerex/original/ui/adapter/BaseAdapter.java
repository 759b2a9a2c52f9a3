package com.dalnerex.original.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Single-layout list adapter. Every row inflates the same layout and its holder is built through
 * the holder class's (View) constructor. Binding is left to the listener, which usually reads the
 * row's item back with getItem.
 */
public class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Context mContext;
    private List<T> items;
    private BindAdapterListener<VH> mListener;
    private Class<VH> holderClass;
    @LayoutRes
    private int layoutRes;

    public BaseAdapter(Context context, List<T> items, BindAdapterListener<VH> listener,
                       Class<VH> holderClass, @LayoutRes int layoutRes) {
        mContext = context;
        // Held by reference, not copied, so callers that edit the list must notify this adapter.
        this.items = items;
        mListener = listener;
        this.holderClass = holderClass;
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutRes, parent, false);
        try {
            Constructor<VH> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (InvocationTargetException e) {
            // A failure inside the holder's constructor (a missing bound view, say) is passed on
            // as it is.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(holderClass.getName() + " needs a (View) constructor", e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (mListener != null)
            mListener.onBind(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public interface BindAdapterListener<VH> {
        void onBind(VH holder, int position);
    }
}
