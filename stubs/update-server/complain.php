<!-- 更新伺服器的替代頁面 (stubs/update-server)：只有標題的純文字頁面 -->
<html><head><meta charset="UTF-8"><title>網站申訴</title></head><body><h1>網站申訴</h1></body></html>
