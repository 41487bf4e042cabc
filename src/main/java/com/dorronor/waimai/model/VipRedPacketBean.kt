/*
 * Groups two red packet shapes; PacketBean nests a RedPacketBean, and every field is nullable.
 */
package com.dorronor.waimai.model

class VipRedPacketBean {
    class RedPacketBean {
        var amount: String? = null
    }

    class PacketBean {
        var hongbao_amount: String? = null
        var limit: String? = null
        var hongbao: RedPacketBean? = null
        var amount: String? = null
    }
}
