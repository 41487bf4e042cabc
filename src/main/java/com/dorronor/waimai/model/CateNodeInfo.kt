/*
 * Category node linked to its parent by id; all fields default to empty strings.
 */
package com.dorronor.waimai.model

class CateNodeInfo {
    var cate_id = ""
    var parent_id = ""
    var title = ""
    var shop_id = ""
}
