/*
 * Binds ModeServerModel entries to grid cells inflated from mode_item. Each cell shows
 * titleServerModel.title, and Picasso loads imageUrl into the picture, showing mode_placeholder
 * until the image arrives. Whatever fills modes must notify the adapter, as
 * ModeListResponseListener does.
 */
package app.catalog.modes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sylanex.poemess.internet.models.ModeServerModel
import com.squareup.picasso.Picasso
import craftski.zombies.mod.R

/**
 * The catalog grid: each cell shows a mode's title and its featured picture.
 */
class ModeAdapter : RecyclerView.Adapter<ModeAdapter.ModeViewHolder>() {
    val modes = mutableListOf<ModeServerModel>()
    var listener: ModeClickListener? = null

    class ModeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.textViewModeTitle)
        val imageView: ImageView = itemView.findViewById(R.id.imageViewMode)
    }

    override fun getItemCount(): Int = modes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModeViewHolder =
        ModeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mode_item, parent, false))

    override fun onBindViewHolder(holder: ModeViewHolder, position: Int) {
        val mode = modes[position]
        holder.titleTextView.text = mode.titleServerModel.title
        Picasso.get().load(mode.imageUrl).placeholder(R.drawable.mode_placeholder).into(holder.imageView)
        // The click captures the mode object rather than a position, so a tap reports the model
        // this holder was last bound to.
        holder.itemView.setOnClickListener { listener?.onModeClick(mode) }
    }
}
