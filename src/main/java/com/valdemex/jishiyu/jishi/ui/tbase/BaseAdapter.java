/*
 * Abstract RecyclerView adapter base, generic over its view holder type; it adds no members of its
 * own.
 */
package com.valdemex.jishiyu.jishi.ui.tbase;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {


}
