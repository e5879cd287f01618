// Stand-in for Stetho (a debug bridge to Chrome DevTools; not served here). It keeps the settings it
// is given and opens no inspector.
package com.facebook.stetho;

import android.content.Context;
import com.facebook.stetho.dumpapp.DumperPlugin;
import java.util.ArrayList;
import java.util.List;

/**
 * The builder gathers two providers, build packs them into an Initializer, and initialize only
 * stores it for current() to return.
 */
public final class Stetho {
  private static Initializer current;

  public interface DumperPluginsProvider {
    Iterable<DumperPlugin> get();
  }

  public interface InspectorModulesProvider {
    Iterable<Object> get();
  }

  public static InitializerBuilder newInitializerBuilder(Context context) {
    return new InitializerBuilder(context);
  }

  /**
   * Gives an empty module list, where Stetho supplies its standard inspector modules.
   */
  public static InspectorModulesProvider defaultInspectorModulesProvider(Context context) {
    return ArrayList::new;
  }

  public static void initialize(Initializer initializer) {
    current = initializer;
  }

  public static Initializer current() {
    return current;
  }

  public static final class Initializer {
    public final Context context;
    public final DumperPluginsProvider dumpapp;
    public final InspectorModulesProvider inspector;

    Initializer(Context context, DumperPluginsProvider dumpapp, InspectorModulesProvider inspector) {
      this.context = context;
      this.dumpapp = dumpapp;
      this.inspector = inspector;
    }
  }

  public static final class InitializerBuilder {
    private final Context context;
    private DumperPluginsProvider dumpapp;
    private InspectorModulesProvider inspector;

    InitializerBuilder(Context context) {
      this.context = context;
    }

    public InitializerBuilder enableDumpapp(DumperPluginsProvider provider) {
      dumpapp = provider;
      return this;
    }

    public InitializerBuilder enableWebKitInspector(InspectorModulesProvider provider) {
      inspector = provider;
      return this;
    }

    public Initializer build() {
      return new Initializer(context, dumpapp, inspector);
    }
  }

  public static final class DefaultDumperPluginsBuilder {
    private final List<DumperPlugin> plugins = new ArrayList<>();

    public DefaultDumperPluginsBuilder(Context context) {}

    public Iterable<DumperPlugin> finish() {
      return plugins;
    }
  }
}
