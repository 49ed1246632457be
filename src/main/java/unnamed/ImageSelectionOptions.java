/*
 * Holds optional maximum width and height plus a quality value, compared by value. Both equality
 * and hashing cover all three fields.
 */
package unnamed;

public final class ImageSelectionOptions {
	public final Double maxWidth;
	public final Double maxHeight;
	public final long quality;

	public ImageSelectionOptions(Double maxWidth, Double maxHeight, long quality) {
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.quality = quality;
	}

	@Override
	public final boolean equals(Object o) {
		// Requires the exact class, so subclasses never compare equal.
		if (o == null || !o.getClass().equals(ImageSelectionOptions.class)) {
			return false;
		}
		if (this != o) {
			ImageSelectionOptions imageSelectionOptions = (ImageSelectionOptions) o;
			if (!ObjectUtils.deepEquals(maxWidth, imageSelectionOptions.maxWidth) || !ObjectUtils.deepEquals(maxHeight, imageSelectionOptions.maxHeight) || !ObjectUtils.deepEquals(quality, imageSelectionOptions.quality)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Starts from the class hash and folds in maxWidth, maxHeight and quality with multiplier
		// 31, matching the fields equals compares.
		return ObjectUtils.deepHash(quality) + ((ObjectUtils.deepHash(maxHeight) + ((ObjectUtils.deepHash(maxWidth) + (ImageSelectionOptions.class.hashCode() * 31)) * 31)) * 31);
	}

	@Override
	public final String toString() {
		return "ImageSelectionOptions(maxWidth=" + maxWidth + ", maxHeight=" + maxHeight + ", quality=" + quality + ")";
	}
}
