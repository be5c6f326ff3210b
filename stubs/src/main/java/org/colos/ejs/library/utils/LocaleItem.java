// Stand-in for the EJS runtime's LocaleItem: a locale that a simulation or a page is in, or the default one.
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public class LocaleItem {
  private final Locale locale; // null for the default item

  private LocaleItem(Locale locale) { this.locale = locale; }

  /** "_default_" gives the default item, a tag whose language is an ISO 639 code an item for it, anything else null. */
  public static LocaleItem getLocaleItem(String name) {
    if ("_default_".equals(name)) return new LocaleItem(null);
    Locale locale = Locale.forLanguageTag(name.replace('_', '-'));
    return Arrays.asList(Locale.getISOLanguages()).contains(locale.getLanguage()) ? new LocaleItem(locale) : null;
  }

  public boolean isDefaultItem() { return locale == null; }

  @Override
  public boolean equals(Object other) { return other instanceof LocaleItem && Objects.equals(locale, ((LocaleItem) other).locale); }

  @Override
  public int hashCode() { return Objects.hashCode(locale); }
}
