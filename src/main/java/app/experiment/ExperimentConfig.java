package app.experiment;

import c.a.d.a1;
import c.a.d.t0;
import c.a.d.z;

public final class ExperimentConfig extends
    z<ExperimentConfig, ExperimentConfig.Builder> implements t0 {
  private static final ExperimentConfig DEFAULT_INSTANCE;
  private static volatile a1<ExperimentConfig> PARSER;

  private ExperimentConfig() {}

  @Override
  protected final Object r(
      z.f_2 method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ExperimentConfig();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[] {
          "experimentId_",
        };
        java.lang.String info =
            "";
        return z.z(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        a1<ExperimentConfig> parser = PARSER;
        if (parser == null) {
          synchronized (ExperimentConfig.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new z.b_2<ExperimentConfig>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  public static final class Builder extends
      z.a<
          ExperimentConfig, Builder> implements t0 {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  static {
    DEFAULT_INSTANCE = new ExperimentConfig();
    z.E(ExperimentConfig.class, DEFAULT_INSTANCE);
  }
}
