package j.h.a.a;

/**
 * Stand-in for an unknown library class, kept under its shrunk name: a status to show, as the
 * string resource of its text (a) and its text colour (c; -1 is white).
 */
public class j_2 {
    public int a;
    public int c;
}
