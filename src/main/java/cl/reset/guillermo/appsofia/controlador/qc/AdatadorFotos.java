package cl.reset.guillermo.appsofia.controlador.qc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.qc.Item_foto;

import app.codec.ImageLoader;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Photo cards showing number, observation, image and a sync marker. The second constructor fixes
 * every image to width x height.
 */
public class AdatadorFotos extends RecyclerView.Adapter<AdatadorFotos.ViewHolder>
{
    // Creamos un conjunto de datos
    public List<Item_foto> list;
    private Context context;
    public OnclickAdatadorFotos fotos;
    public interface OnclickAdatadorFotos{
        void OnclickItem(Item_foto foto);
    }
    // Si es true se aplica el tamaño width x height a cada foto
    public  boolean estado=false;
    public int width,height;

    public AdatadorFotos(List<Item_foto> myDataset ,Context context)
    {
        list = myDataset;
        this.context=context;
         // The context must implement OnclickAdatadorFotos, otherwise this cast throws
         // ClassCastException.
         fotos =(OnclickAdatadorFotos) context;
    }
    public AdatadorFotos(List<Item_foto> myDataset ,Context context,int width,int height)
    {
        list = myDataset;
        this.context=context;
        fotos =(OnclickAdatadorFotos) context;
        this.width=width;
        this.height=height;
        estado=true;
    }

    // Crear nuevas views (invocado por el layout manager)
    @Override
    public AdatadorFotos.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Crear un nuevo view
        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.fotos, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Reemplazar el contenido de un view (invocados por el layout manager)
    @Override
    public void onBindViewHolder(final AdatadorFotos.ViewHolder holder, final int position) {

        // - obtenemos un elemento desde nuestro dataset en esta posición
        // - Reemplazar el contenido del view con el elemento en esta posición
        final Item_foto item_foto= list.get(position);
        // Only the sized constructor sets estado, so the plain constructor keeps the size from the
        // fotos layout. The new params are ConstraintLayout ones, so foto's parent must be a
        // ConstraintLayout.
        if(estado) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, height);
            holder.foto.setLayoutParams(params);
            holder.item.setCardElevation(1);
        }
        holder.nombre.setText(context.getResources().getString(R.string.Foto) + ": " + item_foto.getN_foto());
        // An empty path skips loading. A missing file only prints the stack trace, and the rest of
        // the row is still bound.
        holder.foto.setImageDrawable(holder.sinFoto);
        if(item_foto.getRuta().length()>0){
                try {
                    // The bitmap is loaded synchronously during bind, with a requested size of
                    // 1024 x 1024.
                    Bitmap bitmap = ImageLoader.getInstance().setPath(item_foto.getRuta()).setSize(1024, 1024).load();
                    holder.foto.setImageBitmap(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

        }
        holder.obser.setText(item_foto.getObser());
        holder.item.setOnClickListener(v -> fotos.OnclickItem(item_foto));
        // Visibility is set both ways, so a recycled card never keeps an earlier photo's marker. A
        // sincr of 1 shows it; any other value hides it.
        holder.estado.setVisibility(item_foto.getSincr()==1?View.VISIBLE:View.GONE);

    }

    // Devolver el tamaño del conjunto de datos (invocado por el layout manager)
    @Override
    public int getItemCount() {
        return list.size();
    }
    // Proporcionar una referencia al view del conjunto de datos
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nombre,obser;
        public CardView item;
        public ImageView foto,estado;
        // The image the layout shows before any photo is loaded.
        public Drawable sinFoto;

        public ViewHolder(View v) {
            super(v);
            nombre = (TextView) v.findViewById(R.id.numero_foto);
            foto = (ImageView) v.findViewById(R.id.foto);
            sinFoto = foto.getDrawable();
            obser = (TextView) v.findViewById(R.id.obser);
            item = (CardView) v.findViewById(R.id.item);
            estado = (ImageView) v.findViewById(R.id.estado);
        }
    }
}
