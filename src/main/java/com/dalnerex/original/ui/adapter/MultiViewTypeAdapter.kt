/*
 * Shows a list of ViewHolderModel items in a RecyclerView and hands all holder creation and
 * binding to a BindAdapterListener. Each item's viewType picks its holder type, so the listener's
 * onCreateHolder must build a holder for every viewType in the list, and onBind receives that item
 * with its holder and position.
 */
package com.dalnerex.original.ui.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalnerex.original.ui.base.ViewHolderModel

class MultiViewTypeAdapter( private val dataSet: ArrayList<ViewHolderModel>, private  val mListener: BindAdapterListener,internal  var mContext:Context,
                           ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return mListener.onCreateHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mListener.onBind(dataSet[position], holder, position)


    }

    override fun getItemViewType(position: Int): Int {
        return dataSet[position].viewType
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    interface BindAdapterListener {
        fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
        fun onBind(model: ViewHolderModel, holder: RecyclerView.ViewHolder?, position: Int)
    }

}
