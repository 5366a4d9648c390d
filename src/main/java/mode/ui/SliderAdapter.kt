/*
 * Adapter for an image slider: each string in items is an image path or URL that Picasso loads
 * into an inflated slider item, and an empty string leaves the slot blank.
 */
package mode.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import craftski.zombies.mod.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

class SliderAdapter : RecyclerView.Adapter<SliderAdapter.SliderViewHolder>() {
        /**
         * Callers change this list directly and nothing here notifies the adapter, so they must
         * call a notify method afterwards.
         */
        val items = mutableListOf<String>()

        class SliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: ImageView = itemView.findViewById(R.id.imageViewSliderItem)
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.slider_image_item, parent, false)
            return SliderViewHolder(view)
        }

        override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
            val image = items[position]
            // Nothing is loaded for an empty entry; a recycled view is cleared instead.
            if (image.isNotEmpty()) {
                val request: RequestCreator = Picasso.get().load(image)
                // The placeholder shows while the image loads.
                request.placeholder(R.drawable.mode_placeholder)
                request.into(holder.imageView)
            } else {
                // Cancelling stops a load started for an earlier position from landing in this
                // reused view later.
                Picasso.get().cancelRequest(holder.imageView)
                holder.imageView.setImageDrawable(null)
            }
        }

    }
