/*
 * Non-final and empty; ControllerHolder only checks whether one is set.
 */
package unnamed;

public class ImageController {
}
