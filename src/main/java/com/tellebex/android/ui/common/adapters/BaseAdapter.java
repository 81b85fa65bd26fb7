/*
 * Generic RecyclerView adapter base that keeps an item list, builds view holders and forwards
 * clicks to one AdapterResponse listener. Each mutator (add, addList, remove, clearList, setList)
 * changes the list and then calls notifyDataSetChanged, so every visible row rebinds. View holders
 * are created either reflectively from holderClass or, when only a layout id is given, through
 * getViewHolder. The Context is captured from the parent in onCreateViewHolder, so getContext
 * returns null, and isConnectedToInternet cannot work, until the first holder is created.
 */
package com.tellebex.android.ui.common.adapters;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseAdapter<T extends RecyclerView.ViewHolder, E> extends RecyclerView.Adapter<T> {

    protected AdapterResponse<E> event;
    /**
     * Starts as an empty list; the list-taking constructors store the caller's list itself, so add
     * and remove then change that same object.
     */
    protected List<E> list = new ArrayList<>();
    protected Context context;

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public View root;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }
    }

    private int layoutId;
    private Class<T> holderClass;

    public BaseAdapter() {

    }

    public BaseAdapter(List<E> list, int layoutId) {
        this.list = list;
        this.layoutId = layoutId;
    }

    public BaseAdapter(int layoutId, Class<T> holderClass) {
        this.layoutId = layoutId;
        this.holderClass = holderClass;
    }

    public BaseAdapter(List<E> list, int layoutId, Class<T> holderClass) {
        this.list = list;
        this.layoutId = layoutId;
        this.holderClass = holderClass;
    }

    public void addList(List<? extends E> listFront) {
        list.addAll(listFront);
        notifyDataSetChanged();
    }

    public void add(E... list) {
        this.list.addAll(Arrays.asList(list));
        notifyDataSetChanged();
    }

    /**
     * Replaces the list with a new one instead of clearing it, so a list handed to a constructor
     * is left unchanged.
     */
    public void clearList() {
        list = new ArrayList<>();
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return getList().size();
    }

    public List<E> getList() {
        return list;
    }

    /**
     * Default holder factory for the layout-only path: it wraps the view in a BaseViewHolder, and
     * the unchecked cast only matches when T is BaseViewHolder or one of its supertypes, unless a
     * subclass overrides this.
     */
    protected <S extends RecyclerView.ViewHolder> S getViewHolder(View view) {
        return (S) new BaseViewHolder(view);
    }

    public boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Reports true whenever getActiveNetworkInfo returns a non-null entry.
        return activeNetworkInfo != null;
    }

    protected void onClick(int id) {
        // Indexes at or past the list end are ignored, as is any click while no listener is set.
        if (event != null && id < getList().size()) {
            event.onResponse(getList().get(id), id);
        }
    }

    protected void onClick(E listItem, int position) {
        if (event != null) {
            event.onResponse(listItem, position);
        }
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int type) {
        // Captured here because this is the first point where the adapter receives a Context.
        context = parent.getContext();
        if (holderClass != null) {
            try {
                // holderClass must declare a constructor taking one View. Any reflective failure
                // is rethrown as a RuntimeException.
                Constructor<T> c = holderClass.getDeclaredConstructor(View.class);
                // Inflating with a null parent means the root's XML layout params are not applied.
                return c.newInstance(LayoutInflater.from(parent.getContext()).inflate(layoutId, null));
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        } else if (layoutId != 0) {
            return (T) getViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, null));
        }
        // With neither a holder class nor a layout id nothing can be built, so null is returned.
        return null;
    }

    public void remove(int index) {
        getList().remove(index);
        notifyDataSetChanged();
    }

    public void remove(E item) {
        getList().remove(item);
        notifyDataSetChanged();
    }

    public <Q extends BaseAdapter> Q setList(List<? extends E> list) {
        // Copies the items into a fresh list so later changes to the argument do not reach the
        // adapter; returning this cast to Q allows chained calls, with Q fixed by the caller's
        // target type.
        this.list = new ArrayList<>();
        this.list.addAll(list);
        notifyDataSetChanged();
        return (Q) this;
    }

    public <Q extends BaseAdapter> Q setListener(AdapterResponse<E> event) {
        this.event = event;
        return (Q) this;
    }

}
