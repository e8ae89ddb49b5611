package de.ka.jamit.schwabe.repo.network

import de.ka.jamit.schwabe.utils.lazyOperation
import g.b.c.j_2
import g.b.c.k_2
import g.b.c.q_2
import g.b.c.r
import g.b.c.s
import java.lang.reflect.Type
import o.d.a.g_2
import o.d.a.l_2
import o.d.a.q.b

// Converts between the device's time zone and the Europe/Berlin time used in JSON.
class DateTimeAdapter : s<g_2>, k_2<g_2> {
    private val formatter by lazyOperation { b.l }
    private val zone by lazyOperation { l_2.u("Europe/Berlin") }

    override fun b(
        src: g_2,
        typeOfSrc: Type,
        context: r
    ): g.b.c.l_2 {
        // The local time is read in the device zone and shifted to Berlin before formatting, so
        // the same instant is sent.
        return q_2(formatter.b(src.v(l_2.x()).e0(zone)))
    }

    override fun a(
        json: g.b.c.l_2,
        typeOfT: Type,
        context: j_2
    ): g_2 {
        // Parsed text is taken as Berlin time, then shifted to the device zone.
        return g_2.h0(json.g(), formatter).v(zone).e0(l_2.x()).J()
    }
}
