package art.client.utils.interfaces;

/**
 * Interface that is used to Call the upgraded method in the ObjectUpdate class
 */

public interface Upgradeable {
    /**
     * Called by ObjectUpdate after fields have been copied into this object.
     */
    void upgraded();
}
