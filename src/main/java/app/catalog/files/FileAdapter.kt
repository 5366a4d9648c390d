/*
 * Shows FileServerModel titles as TextView rows built in code, full width with 32-pixel padding.
 * Whatever fills files must then notify the adapter, and each tap goes to listener.
 */
package app.catalog.files

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sylanex.poemess.internet.models.FileServerModel

/**
 * The files of the selected mode, a row each with its title.
 */
class FileAdapter : RecyclerView.Adapter<FileAdapter.FileViewHolder>() {
    val files = mutableListOf<FileServerModel>()
    var listener: FileClickCallback? = null

    class FileViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val textView = TextView(parent.context)
        textView.setPadding(32, 32, 32, 32)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return FileViewHolder(textView)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.textView.text = files[position].title
        // adapterPosition is read at tap time rather than captured at bind time, so a row that has
        // moved since binding still reports its current position.
        holder.textView.setOnClickListener { listener?.onFileClick(holder.adapterPosition, it) }
    }
}
