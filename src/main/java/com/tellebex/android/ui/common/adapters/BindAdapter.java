/*
 * Adapter that picks a view holder and layout for each item from its runtime class, using an
 * ordered list of Binder entries supplied by the subclass's map method. getItemViewType turns an
 * item into the index of the first Binder whose data class accepts it, and onCreateViewHolder uses
 * that index to inflate the layout and build the holder by reflection. Each holder receives its
 * item, position, the shared click listener and an ObjectBox of adapter-wide data in bind, so
 * per-adapter settings travel through globalData rather than through holder constructors.
 */
package com.tellebex.android.ui.common.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.android.utils.ObjectBox;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BindAdapter extends BaseAdapter<BindAdapter.BindViewHolder, Object> {

    /**
     * Holders need a constructor taking a single View; adapter is filled in by BindAdapter right
     * after construction, so it is still null inside the constructor.
     */
    public static abstract class BindViewHolder<T> extends RecyclerView.ViewHolder {
        protected View root;
        protected Context context;
        BindAdapter adapter;

        public abstract void bind(T obj, int position, AdapterResponse event, ObjectBox globalData);

        public BindViewHolder(View root) {
            super(root);
            this.root = root;
            context = root.getContext();
        }

        public BindAdapter getBindAdapter() {
            return adapter;
        }

        public int getColor(int color) {
            return context.getResources().getColor(color);
        }

        public Drawable getDrawable(int drawable) {
            return context.getResources().getDrawable(drawable);
        }

        public String getString(int string) {
            return context.getResources().getString(string);
        }

        public boolean isConnectedToInternet() {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null;
        }

        protected void onClick(final T obj, final int position, final AdapterResponse event) {
            if (event != null) {
                event.onResponse(obj, position);
            }
        }

        public void setAdapter(BindAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /**
     * Links one item class to the holder class and layout used for items of that class; the
     * entry's index in map is its view type.
     */
    public class Binder {

        private int layout;
        private Class dataClass;
        private Class holderClass;
        private String key;

        public <T extends BindViewHolder> Binder(Class dataClass, Class<T> holderClass, int layout) {
            this.layout = layout;
            this.dataClass = dataClass;
            this.holderClass = holderClass;
        }

        public Class getDataClass() {
            return dataClass;
        }

        public Class getHolderClass() {
            return holderClass;
        }

        public int getLayout() {
            return layout;
        }

        public void setDataClass(Class dataClass) {
            this.dataClass = dataClass;
        }

        public <T extends BindViewHolder> void setHolderClass(Class<T> holderClass) {
            this.holderClass = holderClass;
        }

        public void setLayout(int layout) {
            this.layout = layout;
        }
    }

    /**
     * map is called from the constructor, before any subclass field initializers run, so subclass
     * fields are still at their defaults when it executes.
     */
    public BindAdapter() {
        map = map(new ArrayList<Binder>());
    }

    public BindAdapter(Object... data) {
        // Replaces the empty ObjectBox from the field initializer, which has already run by this
        // point.
        globalData = new ObjectBox(data);
        map = map(new ArrayList<Binder>());
    }

    protected ArrayList<Binder> map;

    protected ObjectBox globalData = new ObjectBox();

    /**
     * When true, views are inflated against the RecyclerView without attaching, so the root's XML
     * layout params take effect; when false those params are dropped.
     */
    protected boolean shouldInflateFromParent = false;

    public void setShouldInflateFromParent(boolean shouldInflateFromParent) {
        this.shouldInflateFromParent = shouldInflateFromParent;
    }

    public void addData(Object... data) {
        globalData.add(data);
    }

    public ObjectBox getGlobalData() {
        return globalData;
    }

    public <T> T getData(Class<T> dataClass) {
        return (T) globalData.get(dataClass);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the first matching Binder's index, so general classes must come later: with
        // MealInterface then Object, a meal gets 0 and any other item 1. An item that no Binder
        // accepts yields -1, which makes map.get in onCreateViewHolder throw
        // IndexOutOfBoundsException.
        int type = 0;
        for (Binder map : map) {
            if (map.getDataClass().isInstance(getList().get(position)))
                return type;
            type++;
        }
        return -1;
    }

    public abstract ArrayList<Binder> map(ArrayList<Binder> map);

    @Override
    public void onBindViewHolder(BindViewHolder holder, int position) {
        // Passes the adapter's current listener and globalData on every bind, so later setListener
        // or setData calls reach holders at their next bind.
        holder.bind(getList().get(position), position, event, globalData);
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Binder binder = map.get(type);
        try {
            // Looks up the holder's View constructor by reflection; each reflective failure below
            // becomes an IllegalStateException naming the holder class.
            Constructor<?> c = binder.getHolderClass().getDeclaredConstructor(View.class);
            View view;
            if (shouldInflateFromParent)
                view = LayoutInflater.from(parent.getContext()).inflate(binder.getLayout(), parent, false);
            else
                view = LayoutInflater.from(parent.getContext()).inflate(binder.getLayout(), null);

            BindViewHolder holder = (BindViewHolder) c.newInstance(view);
            // Gives the holder access to this adapter through getBindAdapter.
            holder.setAdapter(this);
            return holder;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("Holder class " + binder.getHolderClass().getName() + " needs a constructor taking a single View", e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot access View constructor of holder class " + binder.getHolderClass().getName(), e);
        } catch (InstantiationException e) {
            throw new IllegalStateException("Cannot instantiate holder class " + binder.getHolderClass().getName(), e);
        } catch (InvocationTargetException e) {
            // Passes the constructor's own exception as the cause instead of the reflective
            // wrapper.
            throw new IllegalStateException("Constructor of holder class " + binder.getHolderClass().getName() + " threw", e.getCause());
        }
    }

    public void setData(List<Object> data) {
        globalData.set(data);
    }
    
    public void setData(Object... data) {
        globalData.set(data);
    }

    /**
     * Wraps the arguments in a list and delegates to the inherited setList, which copies them; a
     * single List argument still resolves to that inherited overload, not to this one.
     */
    public void setList(Object... list) {
        setList(new ArrayList(Arrays.asList(list)));
    }
}
