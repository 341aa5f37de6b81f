package Model;

/**
 * Element type of a list ProfileImageActivity declares but never fills or reads.
 */
public class GetSetBitmapImage {
}
