package unnamed;

/**
 * The filter that imported channels get when their query names no filter
 * type; its key is its number.
 */
public class SpecialTableRecord extends Filter {

	public SpecialTableRecord(int number) {
		super(String.valueOf(number));
	}
}
