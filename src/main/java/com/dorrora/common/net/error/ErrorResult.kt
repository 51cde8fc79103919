package com.dorrora.common.net.error

/**
 * 网络请求报错
 */
class ErrorResult @JvmOverloads constructor(
  //响应错误码
  var code: Int = 0,
  //自定义错误信息
  var errMsg: String? = "",
  //是否显示错误提示
  var show: Boolean = false,
  //某个接口序号
  var index: Int = 0
)
