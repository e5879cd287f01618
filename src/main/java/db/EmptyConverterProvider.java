/*
 * Reports that no type converters are required by returning an empty list.
 */
package db;

import java.util.Collections;
import java.util.List;

public final class EmptyConverterProvider extends ConverterProvider {

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
