package app.data;

/**
 * One row of a lookup list whose key is kept as text (classification spinners): the code and its
 * description, read as columns 0 and 1 of the lookup query. Missing from the tree; written from its
 * callers, which read the key as the public field id or through getId().
 */
public class CatalogItem2 {
    public String id;
    public String descripcion;

    public CatalogItem2(String id, String descripcion) {
        this.id = id;
        this.descripcion = descripcion;
    }

    public String getId() {
        return id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    @Override
    public String toString() {
        return descripcion;
    }
}
