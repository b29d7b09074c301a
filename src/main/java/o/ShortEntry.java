/*
 * Fixed-configuration entry with tag 10; codeFor returns 156 for arguments up to 8, otherwise 155.
 */
package o;

final class ShortEntry extends o.BaseEntry
{
  ShortEntry()
  {
    super(false, 1558, 620, 22, 22, 36, -1, 62);
  }

  @Override
  public final int codeFor(int paramInt)
  {
    return paramInt <= 8 ? 156 : 155;
  }

  @Override
  public final int tag()
  {
    return 10;
  }
}
