package me.garrotor.app.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * Custom scalars of the schema that the operations use, with the Java class each one maps to.
 */
public enum CustomType implements ScalarType {
  DATETIME {
    @Override
    public String typeName() {
      return "DateTime";
    }

    @Override
    public String className() {
      return "java.lang.Object";
    }
  }
}
