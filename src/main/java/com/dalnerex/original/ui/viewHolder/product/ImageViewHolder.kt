/*
 * Holds a RecyclerView row's image and close icon, looked up once by id when the holder is built,
 * so binding code reuses them without further findViewById calls.
 */
package com.dalnerex.original.ui.viewHolder.product

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalnerex.original.R

class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    internal var view: View = view
    var imageView: ImageView?
    var ivClose: ImageView?

    init {

        imageView = this.view.findViewById<View>(R.id.imageViewGallery) as ImageView?
        ivClose = this.view.findViewById<View>(R.id.imClose) as ImageView?
    }
}
