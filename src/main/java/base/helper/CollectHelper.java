package base.helper;

/**
 * Helper the favourites tab creates with its view; the tab calls nothing on it.
 */
public class CollectHelper {
}
