package minimization.dfa.ayat.fdaminimization.adapters;

/**
 * Model class for contactInfo object
 */
public class ContactInfo {

    /**
     * Fixed name prefix for image resources.
     */
    public static final String IMAGE_PREFIX = "image_";
    public int image;
    public int steps;

}
