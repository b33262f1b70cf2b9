/*
 * GDK widget tags: the client script of the markup that the tags write. Needs jQuery.
 */
(function($) {

	/**
	 * 执行元素click属性中的代码，this为该元素；disabled="true"的元素不执行
	 */
	function runClick(el) {
		var code = el.getAttribute("click");
		if (code && el.getAttribute("disabled") !== "true") {
			new Function(code).call(el);
		}
	}

	/**
	 * 提交表单formName，formAction不为空时提交到formAction
	 */
	function submitForm(formName, formAction) {
		var form = document.forms[formName];
		if (formAction) {
			form.action = formAction;
		}
		form.submit();
	}

	/** 按钮条 */
	window.ButtonBar = {
		init : function(id) {
			$("#" + id).find("div.buttonbar-item").click(function() {
				runClick(this);
			});
		}
	};

	/** 分页条 */
	window.Pagination = {
		init : function(formName, formAction, pageNo, pageSize, totalRows, pageNoField, pageSizeField) {
			this.formName = formName;
			this.formAction = formAction;
			this.pageNo = pageNo;
			this.pageSize = pageSize;
			this.totalRows = totalRows;
			this.pageNoField = pageNoField;
			this.pageSizeField = pageSizeField;
		},
		/** 跳转到第n页，n不是1到最后一页之间的整数时不跳转 */
		goPage : function(n) {
			var last = Math.ceil(this.totalRows / this.pageSize);
			if (/^\d+$/.test($.trim(String(n))) && n >= 1 && n <= last) {
				this.submit(parseInt(n, 10));
			}
		},
		/** 改变每页条数，回到第1页 */
		resizePage : function(select) {
			this.pageSize = $(select).val();
			this.submit(1);
		},
		refreshPage : function() {
			this.submit(this.pageNo);
		},
		submit : function(pageNo) {
			var form = $(document.forms[this.formName]);
			form.find("[name='" + this.pageNoField + "']").val(pageNo);
			form.find("[name='" + this.pageSizeField + "']").val(this.pageSize);
			submitForm(this.formName, this.formAction);
		}
	};

	/**
	 * 数据表格：大小、排序、显示/隐藏列、分组展开/收起
	 */
	$.fn.DataGrid = function(options) {
		var id = options.id, grid = this;
		var header = $("#gridHeader-" + id), body = $("#gridBody-" + id);
		var toggleList = $("#togColList-" + id);

		if (options.width) {
			grid.css("width", options.width);
		}
		if (options.height) {
			body.css("height", options.height - header.outerHeight());
		}
		body.scroll(function() {
			header.scrollLeft(body.scrollLeft());
		});

		// 点击可排序列：同一字段在ASC与DESC之间切换，换字段时为ASC
		header.find("th.sortable").click(function() {
			var field = $(this).attr("field"), name = $("#sortname-" + id), order = $("#sortorder-" + id);
			if (name.val() === field) {
				order.val(order.val() === "ASC" ? "DESC" : "ASC");
			} else {
				name.val(field);
				order.val("ASC");
			}
			submitForm(options.formName, options.formAction);
		});

		// 显示/隐藏列
		header.find("th").each(function(i) {
			var th = $(this);
			$("<label><input type=\"checkbox\"/></label>").append(document.createTextNode(th.text())).appendTo(toggleList).find("input")
					.prop("checked", th.attr("hide") !== "true").click(function() {
						var shown = this.checked;
						th.toggle(shown);
						body.find(".grid-row-table tr").each(function() {
							$(this).children("td").eq(i).toggle(shown);
						});
					});
		});
		$("#togColBtn-" + id).click(function() {
			toggleList.toggleClass("togCol-open");
		});

		// 分组展开/收起
		grid.find(".grid-group-hd").click(function() {
			$(this).closest(".grid-group").toggleClass("group-collapsed");
		});
		return this;
	};

	/**
	 * 数字步进输入框
	 */
	$.fn.NumericStepper = function(options) {
		var input = this, last = options.value;

		function set(value) {
			last = Math.min(Math.max(value, options.mininum), options.maxinum);
			input.val(last);
		}
		function step(size) {
			if (!input.prop("disabled")) {
				set(last + size);
			}
		}

		input.css("width", options.width);
		$("#NSUp-" + options.id).click(function() {
			step(options.stepsize);
		});
		$("#NSDown-" + options.id).click(function() {
			step(-options.stepsize);
		});
		input.change(function() {
			var text = $.trim(input.val());
			set(text === "" || isNaN(text) ? last : Number(text));
		});
		return this;
	};

	/**
	 * Token风格的AutoComplete查询框：原输入框隐藏，保存所选项的id（以逗号分隔）
	 */
	$.fn.TokenAutoComplete = function(url, options) {
		var o = $.extend({
			minChars : 1,
			queryParam : "q"
		}, options);
		var input = this, tokens = [], cache = {};
		var box = $("<div class=\"gdk-token-ac\"><ul class=\"token-list\"><li class=\"token-input\"><input type=\"text\" autocomplete=\"off\"/></li></ul>"
				+ "<div class=\"token-dropdown\"></div></div>").insertAfter(input.hide()).css("width", o.width);
		var text = box.find(".token-input input").attr("placeholder", o.tipText || ""), dropdown = box.find(".token-dropdown");

		if (o.paramName) {
			input.attr("name", o.paramName);
		}

		function saveIds() {
			input.val($.map(tokens, function(t) {
				return t.id;
			}).join(","));
		}

		function addToken(item) {
			if (o.tokenLimit && tokens.length >= o.tokenLimit) {
				return false;
			}
			tokens.push(item);
			$("<li class=\"token\"><p></p><span class=\"token-delete\">&times;</span></li>").find("p").text(item.name).end().insertBefore(
					box.find(".token-input")).find(".token-delete").click(function() {
				$(this).parent().remove();
				tokens.splice($.inArray(item, tokens), 1);
				saveIds();
				if (o.onDelete) {
					o.onDelete(item);
				}
			});
			saveIds();
			return true;
		}

		function showItems(items) {
			if (!items.length) {
				dropdown.text(o.noResultsText || "").toggle(!!o.noResultsText);
				return;
			}
			var list = $("<ul></ul>");
			$.each(items, function(i, item) {
				$("<li></li>").text(o.formatItem ? o.formatItem(item) : item.name).appendTo(list).click(function() {
					if (addToken(item) && o.onSelect) {
						o.onSelect(item);
					}
					text.val("");
					dropdown.hide();
				});
			});
			if (o.shownItems) {
				list.addClass("token-scroll").css("max-height", o.shownItems * 20);
			}
			dropdown.empty().append(list).show();
		}

		text.keyup(function() {
			var q = text.val(), data = {};
			if (q.length < o.minChars) {
				dropdown.hide();
			} else if (o.cache && cache[q]) {
				showItems(cache[q]);
			} else {
				dropdown.text(o.searchingText || "").toggle(!!o.searchingText);
				data[o.queryParam] = q;
				$.getJSON(url, data, function(items) {
					if (o.cache) {
						cache[q] = items;
					}
					if (text.val() === q) {
						showItems(items);
					}
				});
			}
		});
		$(document).click(function(e) {
			if (!$.contains(box[0], e.target)) {
				dropdown.hide();
			}
		});
		$.each(o.initData || [], function(i, item) {
			addToken(item);
		});
		return this;
	};

	/**
	 * 页面加载后：工具条、下拉菜单、工具按钮、链接条及表格行的click属性，工具条下拉菜单
	 */
	$(function() {
		$("div.gdk-toolbar-item, tr.tbi-dmi, table.GF-toolbtn, a.gdk-linkbar-item, div.grid-row").click(function() {
			runClick(this);
		});

		$("div.gdk-toolbar-item[dropmenu]").each(function() {
			$("#" + $(this).attr("dropmenu")).addClass("gdk-tbi-dm");
		});
		$("div.gdk-toolbar-item").click(function(e) {
			var item = $(this), menu = $(item.attr("dropmenu") ? "#" + item.attr("dropmenu") : "#tbi-dm-" + this.id);
			$(".gdk-tbi-dm").removeClass("tbi-dm-open");
			if (this.getAttribute("disabled") !== "true" && menu.length) {
				menu.addClass("tbi-dm-open").offset({
					left : item.offset().left,
					top : item.offset().top + item.outerHeight()
				});
				e.stopPropagation();
			}
		});
		$(document).click(function() {
			$(".gdk-tbi-dm").removeClass("tbi-dm-open");
		});
	});

})(jQuery);
