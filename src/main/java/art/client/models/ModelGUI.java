package art.client.models;

/**
 * The sizes the client's windows share.
 */
public class ModelGUI {

    /**
     * The heights of a table's rows and of its title row.
     */
    public final int TABLE_FIELD_HEIGTH = 22;
    public final int TABLE_TITLE_HEIGTH = 26;
}
