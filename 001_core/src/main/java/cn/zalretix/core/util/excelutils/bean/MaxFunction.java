package cn.zalretix.core.util.excelutils.bean;

/**
 * @Description: R domax(T t, U u, O o)
 */
@FunctionalInterface
public interface MaxFunction<T, U, O, R> {

	/**
	 * Applies this function to the given arguments.
	 *
	 * @param title the function argument
	 * @param u the function argument
	 * @param o the function argument
	 */
	R domax(T title, U u, O o);


}
